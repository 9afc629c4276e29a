/*
 * Switches the theme tab activity to its second page, the installed one, on a tap.
 */
package com.cc.launcher.theme.store;

import android.view.View;

/** A tap on the tab shows its page. */
final class ThemeInstalledTabListener implements View.OnClickListener {

    final ThemeTabActivity activity;

    ThemeInstalledTabListener(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Index 1 pairs with ThemeOnlineTabListener's index 0.
        activity.gotoTab(1);
    }
}
