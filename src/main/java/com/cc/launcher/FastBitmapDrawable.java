/*
 * Wraps an icon bitmap in a BitmapDrawable built without a Resources object.
 */
package com.cc.launcher;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * An icon bitmap as a drawable, at the bitmap's own size.
 */
public class FastBitmapDrawable extends BitmapDrawable {

    public FastBitmapDrawable(Bitmap bitmap) {
        super(null, bitmap);
    }
}
