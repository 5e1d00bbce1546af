/*
 * Immutable holder for the values a toast is built from: context, text, duration and icon resource
 * id, all fixed at construction.
 */
package com.syvazo.basic.utils;

import android.content.Context;

/**
 * 参数 包装类
 */
public class ToastParams {

    public final Context context;
    public final CharSequence text;
    public final int duration;
    public final int iconResId;

    public ToastParams(Context context, CharSequence text, int duration, int iconResId) {
        this.context = context;
        this.text = text;
        this.duration = duration;
        this.iconResId = iconResId;
    }
}
