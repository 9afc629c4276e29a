/*
 * Holds static view helpers; dpToPx rounds the converted value to the nearest pixel, so 1.5
 * becomes 2.
 */
package com.cc.launcher;

import android.util.DisplayMetrics;

/**
 * Small helpers of the launcher's views.
 */
public final class Utilities {

    private Utilities() {
    }

    /** dp in whole pixels. */
    public static int dpToPx(int dp, DisplayMetrics metrics) {
        return Math.round(DisplayUtils.dpToPx(dp, metrics));
    }
}
