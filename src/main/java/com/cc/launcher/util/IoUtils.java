/*
 * One helper that closes a stream without throwing, for cleanup paths where a failure to close
 * must not hide the outcome.
 */
package com.cc.launcher.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public final class IoUtils {

    private IoUtils() {
    }

    /**
     * Closes the given stream, ignoring null and any failure to close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
