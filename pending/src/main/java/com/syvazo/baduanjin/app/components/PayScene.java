package com.syvazo.baduanjin.app.components;

import ha.a_2;
import ha.b_2;

/**
 * Scene codes differ from ordinals: PAY_DEFAULT is declared last but has scene 0.
 */
public enum PayScene {
    PAY_COURSE(1),
    PAY_VIP(2),
    PAY_DEFAULT(0),
    ;


    public final int getScene() {
        return scene;
    }

    private final int scene;

    private static final a_2 ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }

    private PayScene(int _scene) {
        this.scene = _scene;
    }


}
