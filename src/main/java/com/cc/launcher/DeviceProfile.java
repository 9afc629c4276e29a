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

    DeviceProfile(DisplayMetrics metrics) {
        float widthDp = metrics.widthPixels / metrics.density;
        allAppsNumCols = widthDp >= 600 ? 6 : widthDp >= 400 ? 5 : 4;
        allAppsCellWidth = metrics.widthPixels / allAppsNumCols;
        allAppsCellHeight = (int) (96 * metrics.density);
        allAppsNumRows = Math.max(1, metrics.heightPixels / allAppsCellHeight);
    }
}
