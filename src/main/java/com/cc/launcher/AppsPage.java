package com.cc.launcher;

import android.widget.FrameLayout;

/**
 * A page of the app drawer: the apps of one tab ("APPS" or a group's name).
 */
abstract class AppsPage extends FrameLayout implements DrawerPage {
    final AppsCustomizePagedView pagedView;
    final String tabName;

    AppsPage(Launcher launcher, AppsCustomizePagedView pagedView, String tabName) {
        super(launcher);
        this.pagedView = pagedView;
        this.tabName = tabName;
    }

    int getCellWidth() {
        return LauncherState.getInstance().getDeviceProfile().allAppsCellWidth;
    }

    int getCellHeight() {
        return LauncherState.getInstance().getDeviceProfile().allAppsCellHeight;
    }

    /** Shows the items from start to end. */
    public void updateRange(int start, int end) {
        setSelectionRange(start, end);
    }

    public abstract void clearViews();

    public abstract void setSelectionRange(int start, int end);

    public abstract int getPageType();

    public abstract void clearKeyListeners();

    /** Builds the page's items again from the pane's apps. */
    public abstract void rebuildAdapter();
}
