/*
 * Copies resource ids from the launcher's R class into constants of this package, so code here
 * reads every id it needs from one place.
 */
package com.kk.liblauncher.swipesearch;

import com.cc.launcher.R;

/**
 * View ids of the search drawer layout and its app items.
 */
public final class WidgetIds {

    public static final int clearButton = R.id.clearButton;
    public static final int searchInput = R.id.searchInput;
    public static final int recyclerView = R.id.recyclerView;
    public static final int emptyView = R.id.emptyView;
    public static final int wipeLayout = R.id.wipeLayout;
    public static final int revealBackground = R.id.revealBackground;
    public static final int appItem = R.id.appItem;
}
