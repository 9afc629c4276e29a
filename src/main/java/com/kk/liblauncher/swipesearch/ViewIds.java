package com.kk.liblauncher.swipesearch;

/**
 * Layout resource ids.
 */
public final class ViewIds {

    /**
     * Resource id of the main layout
     */
    public static final int mainLayout;

    /**
     * Resource id of a layout.
     */
    public static final int searchViewId;

    /**
     * Resource id for a layout to be used as the application item.
     */
    public static final int appItemLayout;

    static {
        // These ids are fixed numbers instead of R references, so regenerating resources can leave
        // them stale.
        mainLayout = 2130968603;
        searchViewId = 2130968622;
        appItemLayout = 2130968846;
    }

}
