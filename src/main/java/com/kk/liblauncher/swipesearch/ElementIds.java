/*
 * Re-exports one resource id from the launcher's R class as a constant.
 */
package com.kk.liblauncher.swipesearch;

import com.cc.launcher.R;

/**
 * View ids of the main layout.
 */
public final class ElementIds {

    public static final int swipeSearchLayout = R.id.swipeSearchLayout;
}
