/*
 * Small bitmap helpers. applyAlpha returns either the given bitmap or a new ARGB_8888 copy, so
 * callers must not assume which one they get.
 */
package com.cc.launcher.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Bitmap helpers.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** A copy of the bitmap drawn with the given opacity (0 to 1); the bitmap itself at 1. */
    public static Bitmap applyAlpha(Bitmap bitmap, float alpha) {
        if (bitmap == null || alpha >= 1f) {
            return bitmap;
        }
        // The copy is the same size and supports alpha, so its translucent pixels are kept.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Opacity maps to 0..255 with truncation: 0.5 gives 127, and negative values clamp to 0.
        paint.setAlpha((int) (Math.max(0f, alpha) * 255));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /** The image in the file, or null when it is missing or can't be decoded. */
    public static Bitmap decodeFile(String path) {
        return android.graphics.BitmapFactory.decodeFile(path);
    }
}
