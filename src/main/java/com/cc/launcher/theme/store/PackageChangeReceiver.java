/*
 * On any package broadcast, reloads the locker activity's installed view and then its online view,
 * at once and in that order.
 */
package com.cc.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** An app was installed or removed: both locker tabs reload. */
final class PackageChangeReceiver extends BroadcastReceiver {

    final LockerThemeTabActivity activity;

    PackageChangeReceiver(LockerThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.mThemeInstalledView.refresh();
        activity.mThemeOnlineView.refresh();
    }
}
