package com.cc.launcher.theme.store;

/** The long-press listener of the local wallpapers: LocalWallpaperMenu under the name the view uses. */
final class LocalWallpaperLongClickListener extends LocalWallpaperMenu {

    LocalWallpaperLongClickListener(WallpaperLocalView view) {
        super(view);
    }
}
