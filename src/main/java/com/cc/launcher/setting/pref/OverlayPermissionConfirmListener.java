/*
 * Handles the positive button of the overlay-permission dialog by opening the system overlay
 * settings for the activity.
 */
package com.cc.launcher.setting.pref;

import android.content.DialogInterface;
import android.content.Intent;

import com.kk.liblauncher.pinyin.OverlayPermissionIntents;

final class OverlayPermissionConfirmListener implements DialogInterface.OnClickListener {

    final SidebarEverywhereToggleListener owner;

    OverlayPermissionConfirmListener(SidebarEverywhereToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent settingsIntent = OverlayPermissionIntents.buildOverlaySettingsIntent(this.owner.activity);
        // 1234 equals the activity's overlayRequestCode, so onActivityResult checks the permission
        // again on return and sets the checkbox and the stored setting to match.
        this.owner.activity.startActivityForResult(settingsIntent, 1234);
    }
}
