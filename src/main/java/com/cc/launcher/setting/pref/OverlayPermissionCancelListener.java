/*
 * Handles the negative button of the overlay-permission dialog by unticking the sidebar-everywhere
 * checkbox if it is still ticked; after the activity's onDestroy the preference is null and
 * nothing happens.
 */
package com.cc.launcher.setting.pref;

import android.content.DialogInterface;

final class OverlayPermissionCancelListener implements DialogInterface.OnClickListener {

    final SidebarEverywhereToggleListener owner;

    OverlayPermissionCancelListener(SidebarEverywhereToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.owner.activity.enableHandlePref != null && this.owner.activity.enableHandlePref.isChecked()) {
            this.owner.activity.enableHandlePref.setChecked(false);
        }
    }
}
