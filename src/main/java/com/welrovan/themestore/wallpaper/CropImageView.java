/*
 * Remembers the last aspect ratio it was given and, after each new bitmap, hands that ratio to the
 * library once more at the next layout.
 */
package com.welrovan.themestore.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * The image with its crop window, handed on to the cropper library's view (com.edmodo:cropper).
 */
public class CropImageView extends com.edmodo.cropper.CropImageView {

    /**
     * 1:1 until setAspectRatio is called; these are read only when the ratio is applied again in
     * onLayout.
     */
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    /**
     * True unless a bitmap has been set since the last layout; it starts true because no bitmap is
     * waiting yet.
     */
    private boolean imageLaidOut = true;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // Set after the super call, so the flag marks this bitmap as waiting for its first layout.
        imageLaidOut = false;
    }

    @Override
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        // Stored before the library call, so onLayout can give the library the same ratio again.
        super.setAspectRatio(aspectRatioX, aspectRatioY);
    }

    /**
     * A fixed ratio given before a new image has its size on screen is fitted by the library to an
     * empty image: it makes a window of its smallest length and keeps that window's ratio instead.
     * The ratio is given again once the image is laid out.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!imageLaidOut) {
            // Cleared before the call, so the ratio is applied once for each new bitmap rather
            // than at every layout.
            imageLaidOut = true;
            super.setAspectRatio(aspectRatioX, aspectRatioY);
        }
    }
}
