/*
 * Runnable that ends an icon theme apply. It broadcasts the theme's package and name, sets the
 * wallpaper from the same package, then finishes the activity.
 */
package com.cc.launcher.theme;

import android.content.Intent;

/**
 * Tells the launcher to take the icon theme of the package (AppActionReceiver stores it), sets the
 * theme's wallpaper and closes the dialog.
 */
final class ApplyThemeTask implements Runnable {

    final IconThemeApplyActivity activity;

    ApplyThemeTask(IconThemeApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.sendBroadcast(new Intent("com.cc.launcher.ACTION_APPLY_THEME")
                .putExtra("EXTRA_THEME_PKG", activity.packageName)
                .putExtra("EXTRA_THEME_NAME", activity.appName));
        IconThemeApplyActivity.applyWallpaper(activity, activity.packageName);
        // Finishing comes last, so the activity is still alive as the context for the broadcast
        // and the wallpaper call.
        activity.finish();
    }
}
