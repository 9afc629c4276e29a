/*
 * Each method looks up the library enum by this constant's name, so both enums must keep the same
 * four names; a mismatch makes valueOf throw IllegalArgumentException. The coordinates live in the
 * library's enum constants, which are single shared instances, so every crop window that uses them
 * shares the same four edges.
 */
package com.welrovan.themestore.wallpaper;

import android.graphics.Rect;

/**
 * The four edges of the crop window shown by CropImageView. Each hands on to the cropper library's
 * edge of the same name, so moving one here moves the window on screen.
 */
enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    private com.edmodo.cropper.cropwindow.edge.Edge edge() {
        // The lookup runs on every call; no library constant is cached here.
        return com.edmodo.cropper.cropwindow.edge.Edge.valueOf(name());
    }

    float getCoordinate() {
        return edge().getCoordinate();
    }

    void setCoordinate(float coordinate) {
        edge().setCoordinate(coordinate);
    }

    void offset(float distance) {
        edge().offset(distance);
    }

    /** Moves the edge to the touch at x, y, kept inside the image and snapped to it. */
    void adjustCoordinate(float x, float y, Rect imageRect, float imageSnapRadius, float aspectRatio) {
        edge().adjustCoordinate(x, y, imageRect, imageSnapRadius, aspectRatio);
    }

    /** Moves the edge so that the window gets the aspect ratio. */
    void adjustCoordinate(float aspectRatio) {
        edge().adjustCoordinate(aspectRatio);
    }

    boolean isOutsideMargin(Rect rect, float margin) {
        return edge().isOutsideMargin(rect, margin);
    }

    /** Whether fitting this edge to the aspect ratio after the given edge moved leaves the image. */
    boolean isNewRectangleOutOfBounds(Edge edge, Rect imageRect, float aspectRatio) {
        // The argument is converted as well, so callers only ever pass this enum, never the
        // library's.
        return edge().isNewRectangleOutOfBounds(edge.edge(), imageRect, aspectRatio);
    }

    /** Puts the edge on the image's side and returns how far it moved. */
    float snapToRect(Rect imageRect) {
        return edge().snapToRect(imageRect);
    }
}
