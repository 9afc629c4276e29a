/*
 * prepare must run first, because it loads the used components from AppUsageTracker; until then
 * used is empty and recent returns nothing. recent walks that list from its end, and sort appends
 * the remaining apps in their given order.
 */
package com.cc.launcher;

import android.content.Context;

import com.cc.launcher.common.AppUsageTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Orders the apps for the search's suggestions: the apps used last come first, then the others.
 */
final class SearchHelper {
    private final Context context;
    private List<String> used = new ArrayList<String>();

    SearchHelper(Context context) {
        this.context = context;
    }

    void prepare(List<AppInfo> apps) {
        // The apps argument is not read; only the tracker's list is taken.
        used = AppUsageTracker.getInstance(context).getUsedComponents();
    }

    /** The apps that were used, the one used last first. */
    ArrayList<AppInfo> recent(List<AppInfo> apps) {
        ArrayList<AppInfo> sorted = new ArrayList<AppInfo>();
        // Walks used from its last entry back, so the last entry comes first: used [A, B, C] gives
        // C, B, A among the given apps.
        for (int i = used.size() - 1; i >= 0; i--) {
            for (AppInfo app : apps) {
                // Matches by flattened component, so apps without a component are skipped.
                // contains keeps an app from being added twice when its component recurs in used.
                // Each pass scans all apps, so the cost grows with the size of used times the
                // number of apps.
                if (app.componentName != null && used.get(i).equals(app.componentName.flattenToString())
                        && !sorted.contains(app)) {
                    sorted.add(app);
                }
            }
        }
        return sorted;
    }

    Collection<AppInfo> sort(List<AppInfo> apps, Context context) {
        ArrayList<AppInfo> sorted = recent(apps);
        for (AppInfo app : apps) {
            // contains is a linear scan, so this loop also grows with the square of the list size.
            if (!sorted.contains(app)) {
                sorted.add(app);
            }
        }
        return sorted;
    }
}
