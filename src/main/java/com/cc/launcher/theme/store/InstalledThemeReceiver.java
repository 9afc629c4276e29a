/*
 * Runs a stored refresh action on each broadcast it receives. The action is fixed at construction,
 * so one class serves any tab.
 */
package com.cc.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A theme was downloaded or removed: the tab reloads its list. */
class InstalledThemeReceiver extends BroadcastReceiver {

    private final Runnable refresh;

    InstalledThemeReceiver(ThemeInstalledView view) {
        // view::refresh binds this view now, so a null view throws here rather than on a
        // broadcast.
        this(view::refresh);
    }

    InstalledThemeReceiver(Runnable refresh) {
        this.refresh = refresh;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        refresh.run();
    }
}
