/*
 * Runnable that applies a built-in theme in the installed grid. It clears the applied flag on the
 * previous item, marks the chosen one, updates currentPackage, loads that package's wallpaper and
 * messages view.handler to finish.
 */
package com.cc.launcher.theme.store;

import com.cc.launcher.theme.store.model.ThemeItem;

/** Marks a built-in theme applied in the grid, sets its wallpaper if it names one, ends the apply. */
final class ApplyThemeRunnable implements Runnable {

    final ThemeInstalledView view;
    private final int position;

    ApplyThemeRunnable(ThemeInstalledView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        ThemeItem theme = (ThemeItem) view.themes.get(position);
        // When currentPackage has no known position, the item at index 1 is cleared instead.
        Integer applied = (Integer) view.positionByPackage.get(view.currentPackage);
        ((ThemeItem) view.themes.get(applied == null ? 1 : applied.intValue())).applied = false;
        view.currentPackage = theme.packageName;
        theme.applied = true;
        view.loadWallpaperFromPackage(theme.packageName);
        view.handler.sendEmptyMessage(0);
    }
}
