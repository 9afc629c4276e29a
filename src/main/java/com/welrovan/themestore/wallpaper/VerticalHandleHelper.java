/*
 * Works out the crop rectangle while the user drags the single edge this helper was built with,
 * keeping a fixed aspect ratio. The dragged edge moves first. Top and bottom are then spread
 * evenly around their midpoint to reach the target height. If either one crosses the image margin,
 * it is snapped back and the opposite edge is shifted to match. All edge positions live on the
 * shared Edge constants, so every step reads and writes the same state.
 */
package com.welrovan.themestore.wallpaper;

import android.graphics.Rect;

class VerticalHandleHelper extends HandleHelper {


    private Edge mEdge;

    VerticalHandleHelper(Edge edge) {
        super(null, edge);
        mEdge = edge;
    }

    @Override
    void updateCropWindow(float x, float y, float targetAspectRatio, Rect imageRect,
            float snapRadius) {

        // Adjust this Edge accordingly.
        mEdge.adjustCoordinate(x, y, imageRect, snapRadius, targetAspectRatio);

        // Adjust the opposite Edge to compute the target dimension.
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        float targetHeight = AspectRatioUtil.calculateHeight(left, right, targetAspectRatio);
        float currentHeight = bottom - top;
        float difference = targetHeight - currentHeight;
        // The height change is split in half so the vertical centre stays put; e.g. a target of
        // 120 against a current 100 gives a difference of 20, so top moves up 10 and bottom moves
        // down 10.
        float halfDifference = difference / 2;
        Edge.TOP.setCoordinate(top - halfDifference);
        Edge.BOTTOM.setCoordinate(bottom + halfDifference);


        // Check if the top or bottom edge are now out-of-bounds as a result, and readjust those
        // aspect ratio as necessary.
        if (Edge.TOP.isOutsideMargin(imageRect, snapRadius)
                && !mEdge.isNewRectangleOutOfBounds(Edge.TOP, imageRect, targetAspectRatio)) {
            // Snapping runs only when the rectangle rebuilt from this edge would stay within
            // bounds. Bottom is offset by the negated value snapToRect returns, and then the
            // dragged edge is re-fitted to the ratio.
            float changeInX = Edge.TOP.snapToRect(imageRect);
            Edge.BOTTOM.offset(-changeInX);
            mEdge.adjustCoordinate(targetAspectRatio);
        }

        if (Edge.BOTTOM.isOutsideMargin(imageRect, snapRadius)
                && !mEdge.isNewRectangleOutOfBounds(Edge.BOTTOM, imageRect, targetAspectRatio)) {
            float changeInX = Edge.BOTTOM.snapToRect(imageRect);
            Edge.TOP.offset(-changeInX);
            mEdge.adjustCoordinate(targetAspectRatio);
        }
    }
}
