package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, which SDK 35 lacks; without it
 * WallpaperManager can't load in tests. Nothing uses it on SDK 35.
 */
public final class WallpaperDescription {
}
