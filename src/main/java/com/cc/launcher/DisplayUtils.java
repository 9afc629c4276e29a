/*
 * Converts density-independent pixels to pixels: 10 dp at density 3 gives 30.
 */
package com.cc.launcher;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Unit conversions for the screen.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static float dpToPx(float dp, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
