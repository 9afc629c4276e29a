/*
 * Switches the locker tab activity to its first page, the online one, on a tap.
 */
package com.cc.launcher.theme.store;

import android.view.View;

/** A tap on the tab shows its page. */
final class OnlineTabListener implements View.OnClickListener {

    final LockerThemeTabActivity activity;

    OnlineTabListener(LockerThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Index 0 pairs with InstalledTabListener's index 1.
        activity.gotoTab(0);
    }
}
