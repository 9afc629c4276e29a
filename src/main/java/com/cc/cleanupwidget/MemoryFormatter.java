/*
 * Turns a byte count into a short label: whole megabytes below 1024 MB, one-decimal gigabytes from
 * there up. Locale.US keeps the decimal point a dot.
 */
package com.cc.cleanupwidget;

import java.util.Locale;

/**
 * Memory sizes for display: "512 MB", "1.5 GB".
 */
public final class MemoryFormatter {

    private MemoryFormatter() {
    }

    public static String formatSize(long bytes) {
        double mb = bytes / (1024.0 * 1024.0);
        // For example, 536870912 bytes is 512 MB and prints "512 MB", while 1610612736 bytes is
        // 1536 MB and prints "1.5 GB".
        if (mb >= 1024) {
            return String.format(Locale.US, "%.1f GB", mb / 1024);
        }
        return String.format(Locale.US, "%d MB", Math.round(mb));
    }
}
