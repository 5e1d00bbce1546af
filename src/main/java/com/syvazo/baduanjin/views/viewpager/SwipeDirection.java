/*
 * Enumerates four swipe-direction constants, declared here without any behaviour of their own.
 */
package com.syvazo.baduanjin.views.viewpager;

public enum SwipeDirection {
    all, left, right, none;
}
