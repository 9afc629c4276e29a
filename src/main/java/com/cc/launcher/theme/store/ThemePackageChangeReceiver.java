/*
 * Only raises the activity's isNeedUpdate flag on a package broadcast. No reload happens here, so
 * many broadcasts still cost one later reload.
 */
package com.cc.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** An app was installed or removed: the tabs reload when the screen shows again. */
final class ThemePackageChangeReceiver extends BroadcastReceiver {

    final ThemeTabActivity activity;

    ThemePackageChangeReceiver(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.isNeedUpdate = true;
    }
}
