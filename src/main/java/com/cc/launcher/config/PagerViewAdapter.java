/*
 * Adds nothing to its parent; it only lets this package use that adapter under its own name.
 */
package com.cc.launcher.config;

import java.util.List;

/** Pages of a ViewPager that are views already made (the sidebar's adapter, under this name). */
public class PagerViewAdapter extends com.cc.slidingmenu.PagerViewAdapter {

    public PagerViewAdapter(List views) {
        super(views);
    }
}
