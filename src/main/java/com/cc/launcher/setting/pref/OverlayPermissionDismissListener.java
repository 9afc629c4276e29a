/*
 * Runs whenever the overlay-permission dialog closes, including after either button, and turns
 * both the checkbox and the stored setting off; if permission is granted in settings,
 * onActivityResult turns them back on.
 */
package com.cc.launcher.setting.pref;

import android.content.DialogInterface;

import com.cc.launcher.LauncherSetting;

final class OverlayPermissionDismissListener implements DialogInterface.OnDismissListener {

    final SidebarEverywhereToggleListener owner;

    OverlayPermissionDismissListener(SidebarEverywhereToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.owner.activity.enableHandlePref != null) {
            this.owner.activity.enableHandlePref.setChecked(false);
            LauncherSetting.setSidebarEverywhereEnabled(this.owner.activity, false);
        }
    }
}
