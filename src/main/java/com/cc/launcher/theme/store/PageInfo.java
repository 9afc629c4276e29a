/*
 * Mutable state of one viewer page, shared with its load callback.
 */
package com.cc.launcher.theme.store;

/** What a wallpaper page shows: a path, and whether that file is on the device yet. */
final class PageInfo {

    final WallpaperViewPagerActivity activity;
    /**
     * Stays false until a load finds the file already on the device.
     */
    boolean local;
    String path;

    PageInfo(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }
}
