/*
 * Static helpers for enabling views and for null or empty checks; disabling always turns off both
 * enabled and clickable, and enabling restores both.
 */
package com.syvazo.basic.utils;

import android.view.View;

import androidx.annotation.Nullable;

public abstract class ViewUtils {

    /**
     * Re-enabling is posted to the view's queue after time milliseconds; disableBriefly uses 500.
     */
    public static void disableForDelay(View view,int time){
        setViewEnabled(false,view);
        view.postDelayed(()->enableView(view),time);
    }

    public static void disableBriefly(View view) {
        disableForDelay(view,500);
    }


    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isNull(Object o){
        return o==null;
    }


    public static boolean isEmptyText(@Nullable CharSequence charSequence) {
        return isNull(charSequence) || charSequence.length() == 0;
    }

    public static boolean isEmptyArray(@Nullable Object[] collection) {
        return isNull(collection) || collection.length == 0;
    }

    public static void enableView(View view){
        setViewEnabled(true,view);
    }

    public static void setViewEnabled(boolean enable,View view){
        view.setEnabled(enable);
        view.setClickable(enable);
    }

}
