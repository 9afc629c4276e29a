/*
 * Reads the pixel size from the context's resources rather than querying the display directly.
 */
package com.welrovan.themestore.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    /**
     * The screen's width and height in pixels, in that order.
     */
    public static int[] getDisplayMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }
}
