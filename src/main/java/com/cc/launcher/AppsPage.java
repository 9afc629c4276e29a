/*
 * An abstract drawer page for one tab that is its own AppsLayout; subclasses supply the item
 * views, key listeners, page type and selection range. Cell size comes from the shared
 * DeviceProfile, and the gaps share out the screen space that the cells leave. scrollToItem and
 * updateRange both come down to setSelectionRange.
 */
package com.cc.launcher;

/**
 * A page of the app drawer: the apps of one tab ("APPS" or a group's name).
 */
abstract class AppsPage extends AppsLayout implements DrawerPage {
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

    /** The space between two cells of a row. */
    int computeHorizontalGap() {
        DeviceProfile profile = LauncherState.getInstance().getDeviceProfile();
        // With a 1080-pixel width and 5 columns of 200 pixels, free is 80; that is split over 4
        // gaps, giving 20. Math.max(1, ...) avoids a division by zero with one column, and
        // Math.max(0, ...) gives 0 when the cells are wider than the screen.
        int free = getResources().getDisplayMetrics().widthPixels - profile.allAppsNumCols * profile.allAppsCellWidth;
        return Math.max(0, free / Math.max(1, profile.allAppsNumCols - 1));
    }

    /** The space between two rows of cells. */
    int computeVerticalGap() {
        DeviceProfile profile = LauncherState.getInstance().getDeviceProfile();
        int free = getResources().getDisplayMetrics().heightPixels - profile.allAppsNumRows * profile.allAppsCellHeight;
        // Works the same way as the horizontal gap, using the rows, the cell height and the screen
        // height.
        return Math.max(0, free / Math.max(1, profile.allAppsNumRows - 1));
    }

    AppsLayout getAppsLayout() {
        return this;
    }

    RecentAppsHelper getRecentHelper() {
        // A new helper is made on each call, so no state carries over between calls.
        return new RecentAppsHelper();
    }

    /** Brings the item at that position into view. */
    public void scrollToItem(int position) {
        // A range of one item, start and end both at the position.
        setSelectionRange(position, position);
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
