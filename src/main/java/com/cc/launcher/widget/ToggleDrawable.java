/*
 * A BitmapDrawable that recycles its bitmap the first time it is marked not displayed after having
 * been displayed. A drawable that was never shown keeps its bitmap.
 */
package com.cc.launcher.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap drawable that knows whether an image view shows it; once it was shown and no longer
 * is, its bitmap is freed.
 */
public class ToggleDrawable extends BitmapDrawable {
    private boolean wasDisplayed;

    public ToggleDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setDisplayed(boolean displayed) {
        if (displayed) {
            wasDisplayed = true;
        } else if (wasDisplayed && getBitmap() != null && !getBitmap().isRecycled()) {
            getBitmap().recycle();
        }
    }
}
