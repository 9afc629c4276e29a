package com.cc.launcher;

import android.view.View;

/**
 * The drawer's search button opens the search over the drawer.
 */
final class SearchClickListener implements View.OnClickListener {
    final AppsCustomizeTabHost tabHost;

    SearchClickListener(AppsCustomizeTabHost tabHost) {
        this.tabHost = tabHost;
    }

    @Override
    public void onClick(View v) {
        tabHost.initSearch();
    }
}
