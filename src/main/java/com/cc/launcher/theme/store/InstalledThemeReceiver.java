package com.cc.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A theme was downloaded or removed: the tab reloads its list. */
final class InstalledThemeReceiver extends BroadcastReceiver {

    final ThemeInstalledView view;

    InstalledThemeReceiver(ThemeInstalledView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        view.refresh();
    }
}
