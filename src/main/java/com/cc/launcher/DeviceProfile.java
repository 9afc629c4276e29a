/*
 * Works out the drawer's grid from the display metrics: rows are fixed at 96 dp tall and are as
 * many as fit the height, and the columns follow setColumns.
 */
package com.cc.launcher;

import android.util.DisplayMetrics;

/**
 * The drawer's grid on this screen: columns, rows and the size of a cell, in pixels.
 */
class DeviceProfile {
    int allAppsNumCols;
    int allAppsNumRows;
    int allAppsCellWidth;
    int allAppsCellHeight;
    private final DisplayMetrics metrics;

    DeviceProfile(DisplayMetrics metrics) {
        this.metrics = metrics;
        setColumns(0);
        allAppsCellHeight = (int) (96 * metrics.density);
        // At least one row is kept on a screen shorter than a cell.
        allAppsNumRows = Math.max(1, metrics.heightPixels / allAppsCellHeight);
    }

    /** The drawer's columns: the count given, or by the screen's width for 0. */
    void setColumns(int columns) {
        float widthDp = metrics.widthPixels / metrics.density;
        // For 0, a width under 400 dp gives 4 columns, 400 to 599 dp gives 5, and 600 dp or more
        // gives 6. A 1080-pixel screen at density 2.625 is about 411 dp, so it gets 5 columns of
        // 216 pixels.
        allAppsNumCols = columns > 0 ? columns : widthDp >= 600 ? 6 : widthDp >= 400 ? 5 : 4;
        allAppsCellWidth = metrics.widthPixels / allAppsNumCols;
    }
}
