package com.syvazo.basic.utils;

public final class SafeRunner {

    private SafeRunner() {
    }

    /**
     * Runs the task and ignores anything it throws.
     */
    public static void ignore(Runnable task) {
        try {
            task.run();
        } catch (Throwable ignored) {
        }
    }
}
