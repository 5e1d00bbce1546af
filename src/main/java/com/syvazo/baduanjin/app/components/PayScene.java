/*
 * Enumerates payment scenes, each with a fixed integer code (course 1, VIP 2, default 0) read by
 * getScene; getEntries returns an EnumEntries list built once from values().
 */
package com.syvazo.baduanjin.app.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PayScene {
    PAY_COURSE(1),
    PAY_VIP(2),
    PAY_DEFAULT(0),
    ;


    public final int getScene() {
        return scene;
    }

    private final int scene;

    private static final EnumEntries<PayScene> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PayScene> getEntries() {
        return ENTRIES;
    }

    private PayScene(int _scene) {
        this.scene = _scene;
    }


}
