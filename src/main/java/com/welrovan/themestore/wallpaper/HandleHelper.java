/*
 * The base for handle movers: each subclass holds up to two Edge constants and moves them in
 * updateCropWindow.
 */
package com.welrovan.themestore.wallpaper;

import android.graphics.Rect;

/**
 * Moves the crop window's edges when one of its handles is dragged. A side handle has one edge,
 * the other is null.
 */
abstract class HandleHelper {

    /**
     * Either edge may be null for a side handle, so a subclass must check before using it.
     */
    final Edge mHorizontalEdge;
    final Edge mVerticalEdge;

    HandleHelper(Edge horizontalEdge, Edge verticalEdge) {
        mHorizontalEdge = horizontalEdge;
        mVerticalEdge = verticalEdge;
    }

    /**
     * Moves the edges to the touch at x, y, keeping the window at the aspect ratio.
     */
    abstract void updateCropWindow(float x, float y, float targetAspectRatio, Rect imageRect,
            float snapRadius);
}
