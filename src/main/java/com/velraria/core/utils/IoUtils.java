/*
 * Closes any number of closeables at once, skipping nulls and swallowing close errors, so cleanup
 * in a finally block never throws.
 */
package com.velraria.core.utils;

import java.io.Closeable;

/** Stream helpers. */
public final class IoUtils {
    private IoUtils() {
    }

    /** Closes each non-null closeable, ignoring errors. */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable c : closeables) {
            if (c == null) continue;
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
