package com.syvazo.basic.utils;

import java.io.Closeable;
import java.io.IOException;

/** Closing streams whose close may fail without the caller caring. */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
