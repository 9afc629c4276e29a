package com.cc.launcher;

import android.content.ComponentName;

/**
 * A system widget on the desktop.
 */
public class LauncherAppWidgetInfo extends ApplicationItem {

    public int appWidgetId;
    public ComponentName providerName;
    /** The smallest span the widget takes. */
    public int minSpanX, minSpanY;

    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        itemType = FavoritesTable.ITEM_TYPE_APPWIDGET;
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
    }
}
