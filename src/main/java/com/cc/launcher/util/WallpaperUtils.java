/*
 * A static helper that streams a raw image resource into WallpaperManager, so a theme's image can
 * be applied by its id.
 */
package com.cc.launcher.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sets the system wallpaper.
 */
public final class WallpaperUtils {

    private WallpaperUtils() {
    }

    /** Sets the image resource resId of these resources (of any package) as the wallpaper. */
    public static void setWallpaper(Context context, Resources resources, int resId) {
        InputStream in = resources.openRawResource(resId);
        try {
            WallpaperManager.getInstance(context).setStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in every case, also after an IOException, which is only logged,
            // so the caller never sees an error.
            IoUtils.closeQuietly(in);
        }
    }
}
