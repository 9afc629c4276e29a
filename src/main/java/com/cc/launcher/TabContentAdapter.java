/*
 * Supplies the TabHost with content for each tab by returning one shared pane for every tag.
 * Switching tabs changes what the pane shows, not which view is shown.
 */
package com.cc.launcher;

import android.view.View;
import android.widget.TabHost;

/**
 * Every drawer tab shows the same pane; the tab chooses what the pane shows.
 */
final class TabContentAdapter implements TabHost.TabContentFactory {
    final AppsCustomizeTabHost tabHost;
    private final AppsCustomizePagedView pane;

    TabContentAdapter(AppsCustomizeTabHost tabHost, AppsCustomizePagedView pane) {
        this.tabHost = tabHost;
        this.pane = pane;
    }

    @Override
    public View createTabContent(String tag) {
        // The tag is ignored, and every tab gets the same view object.
        return pane;
    }
}
