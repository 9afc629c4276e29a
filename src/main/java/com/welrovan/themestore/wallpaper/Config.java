/*
 * The static values stay zero until init runs, and each call to init overwrites all three from the
 * context's current metrics.
 */
package com.welrovan.themestore.wallpaper;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels and its density, read from the display by init.
 */
class Config {

    static int widthPixels;
    static int heightPixels;
    /**
     * The scale from dp to pixels; at 2.0, 1 dp is 2 px.
     */
    static float density;

    static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
        density = metrics.density;
    }
}
