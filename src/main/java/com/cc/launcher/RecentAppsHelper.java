/*
 * Gets the usage order through SearchHelper and trims it to one row. The row is sized by the
 * drawer's column count from the shared LauncherState profile.
 */
package com.cc.launcher;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The header row of the grid drawer: the apps used last, one row of them.
 */
final class RecentAppsHelper {

    /** The number of header rows. */
    int getHeader() {
        return 1;
    }

    /** The apps used last among the given ones, the latest first, at most getLimit() of them. */
    List getRecentApps(ArrayList apps, Context context) {
        SearchHelper helper = new SearchHelper(context);
        helper.prepare(apps);
        ArrayList<AppInfo> recent = helper.recent(apps);
        // The subList is copied into a new list, so the result does not share the subList view of
        // recent. With 5 columns and 8 used apps the first 5 are kept; with 3 used apps all 3 are
        // kept.
        return new ArrayList<AppInfo>(recent.subList(0, Math.min(getLimit(), recent.size())));
    }

    int getLimit() {
        return LauncherState.getInstance().getDeviceProfile().allAppsNumCols;
    }
}
