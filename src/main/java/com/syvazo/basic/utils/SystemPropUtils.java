package com.syvazo.basic.utils;

import android.app.Application;
import android.os.Build;
import android.os.Process;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class SystemPropUtils {

    private SystemPropUtils() {
    }

    /**
     * The name of the process with this pid: this process's own name from the system (Android 9
     * and later), any other read from /proc/<pid>/cmdline; null when it can't be read.
     */
    public static String getProcessName(int pid) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && pid == Process.myPid()) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/" + pid + "/cmdline")) {
            byte[] buf = new byte[256];
            int len = 0;
            int n;
            while (len < buf.length && (n = in.read(buf, len, buf.length - len)) > 0) {
                len += n;
            }
            int end = 0;
            while (end < len && buf[end] != 0) {
                end++;
            }
            return new String(buf, 0, end, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A maker's own ROM (MIUI, EMUI, Flyme, ColorOS, OriginOS) rather than stock Android.
     */
    public static boolean isCustomRom() {
        return RomUtils.isXiaomi() || RomUtils.isHuawei() || RomUtils.isMeizu()
                || RomUtils.isOppo() || RomUtils.isVivo();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Makers whose phones carry the Heytap push service: OPPO, OnePlus and realme.
     */
    public static boolean isHeytapDevice() {
        String maker = Build.MANUFACTURER;
        return "OPPO".equalsIgnoreCase(maker) || "OnePlus".equalsIgnoreCase(maker)
                || "realme".equalsIgnoreCase(maker);
    }

    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * From Android N on, a file:// uri handed to another app throws, so a FileProvider uri is used.
     */
    public static boolean useFileProvider() {
        return isAtLeastN();
    }
}
