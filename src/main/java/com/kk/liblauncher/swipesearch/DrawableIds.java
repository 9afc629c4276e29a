package com.kk.liblauncher.swipesearch;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {

    /**
     * Drawable resource id.
     */
    public static final int searchIcon;

    static {
        // This is a hard-coded id and stays valid only while it matches the generated resource
        // table.
        searchIcon = 2130837831;
    }
}
