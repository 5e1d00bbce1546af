package com.syvazo.basic.utils;

import android.os.Handler;

import java.lang.ref.WeakReference;

public abstract class WeakHandler extends Handler {

    private final WeakReference<Object> mOwner;

    public WeakHandler(Object owner) {
        mOwner = new WeakReference<>(owner);
    }

    /**
     * Returns null once the owner has been collected, so callers must check before use.
     */
    public Object getOwner() {
        return mOwner.get();
    }

}
