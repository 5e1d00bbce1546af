package com.syvazo.basic.utils;

import android.content.Context;

import java.io.File;

public final class CacheCleaner {

    private CacheCleaner() {
    }

    /** Deletes everything in the app's internal cache directory. */
    public static void clearInternal(Context context) {
        clearDir(context.getCacheDir());
    }

    /** Deletes everything in the app's external cache directory, when there is one. */
    public static void clearExternal(Context context) {
        clearDir(context.getExternalCacheDir());
    }

    private static void clearDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            FileUtils.deleteFile(child);
        }
    }
}
