package com.cc.launcher.theme.store;

import android.view.View;

/** A tap on the tab shows its page. */
final class InstalledTabListener2 implements View.OnClickListener {

    final ThemeTabActivity activity;

    InstalledTabListener2(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.gotoTab(1);
    }
}
