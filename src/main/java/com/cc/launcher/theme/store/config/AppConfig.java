/*
 * Static values with no initializer, so every field reads 0 until it is set.
 */
package com.cc.launcher.theme.store.config;

/**
 * Screen and memory figures of the wallpaper screens; WallpaperStore.initStore sets them.
 */
public final class AppConfig {

    /** The heap the app may use, in bytes; under a million the screens decode images by hand. */
    public static long heapThreshold;
    public static int screenWidth;
    public static int screenHeight;
    /** Screen density: grid gaps are 10 * spacing pixels. */
    public static float spacing;

    private AppConfig() {
    }
}
