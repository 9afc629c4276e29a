/*
 * Orders ThemeItems by lastModified, newest first.
 */
package com.cc.launcher.theme.store;

import com.cc.launcher.theme.store.model.ThemeItem;

import java.util.Comparator;

/** The latest downloaded theme first. */
final class ThemeTimeComparator implements Comparator {

    final ThemeInstalledView view;

    ThemeTimeComparator(ThemeInstalledView view) {
        this.view = view;
    }

    @Override
    public int compare(Object a, Object b) {
        // Swapping the arguments gives descending order: 100 and 200 put 200 first. Long.compare
        // avoids the overflow a subtraction could cause.
        return Long.compare(((ThemeItem) b).lastModified, ((ThemeItem) a).lastModified);
    }
}
