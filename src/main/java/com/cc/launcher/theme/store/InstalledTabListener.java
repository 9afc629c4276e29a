/*
 * Switches the locker tab activity to its second page, the installed one, on a tap.
 */
package com.cc.launcher.theme.store;

import android.view.View;

/** A tap on the tab shows its page. */
final class InstalledTabListener implements View.OnClickListener {

    final LockerThemeTabActivity activity;

    InstalledTabListener(LockerThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Index 1 pairs with OnlineTabListener's index 0.
        activity.gotoTab(1);
    }
}
