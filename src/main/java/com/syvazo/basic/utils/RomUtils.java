/*
 * Each check compares one fixed maker name with Build.MANUFACTURER, ignoring letter case.
 */
package com.syvazo.basic.utils;

import android.os.Build;

/**
 * Which maker's ROM the device runs, read from Build.MANUFACTURER.
 */
public final class RomUtils {

    private RomUtils() {
    }

    /**
     * equalsIgnoreCase is called on the constant, so a null MANUFACTURER gives false instead of
     * throwing.
     */
    private static boolean isMaker(String maker) {
        return maker.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomi() {
        return isMaker("Xiaomi");
    }

    public static boolean isHuawei() {
        return isMaker("HUAWEI");
    }

    public static boolean isMeizu() {
        return isMaker("Meizu");
    }

    public static boolean isOppo() {
        return isMaker("OPPO");
    }

    public static boolean isVivo() {
        return isMaker("vivo");
    }
}
