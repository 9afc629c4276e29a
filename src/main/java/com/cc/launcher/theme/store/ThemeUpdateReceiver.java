/*
 * On a theme broadcast, hands the local wallpaper rescan to a new thread so onReceive returns at
 * once. Each broadcast starts its own thread.
 */
package com.cc.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Themes changed: the local tab gathers their wallpapers again. */
final class ThemeUpdateReceiver extends BroadcastReceiver {

    final WallpaperLocalView view;

    ThemeUpdateReceiver(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new Thread(new RefreshLocalRunnable(view)).start();
    }
}
