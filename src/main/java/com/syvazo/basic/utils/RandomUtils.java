/*
 * Returns a random int in [from, to) for non-negative bounds.
 */
package com.syvazo.basic.utils;

public abstract class RandomUtils {
    public static int randomInt(int from, int to) {
        return (int) (Math.random() * (to - from) + from);
    }
}
