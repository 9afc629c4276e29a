/*
 * Switches the theme tab activity to its first page, the online one, on a tap.
 */
package com.cc.launcher.theme.store;

import android.view.View;

/** A tap on the tab shows its page. */
final class ThemeOnlineTabListener implements View.OnClickListener {

    final ThemeTabActivity activity;

    ThemeOnlineTabListener(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Index 0 pairs with ThemeInstalledTabListener's index 1.
        activity.gotoTab(0);
    }
}
