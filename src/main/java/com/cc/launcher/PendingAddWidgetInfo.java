/*
 * Wraps a system AppWidgetProviderInfo, typed as an app widget, with the provider as its
 * component.
 */
package com.cc.launcher;

import android.appwidget.AppWidgetProviderInfo;

/**
 * A system widget to be put on the desktop.
 */
public class PendingAddWidgetInfo extends PendingAddItemInfo {

    public final AppWidgetProviderInfo info;
    /** The view of the widget bound while it was taken from the drawer, or null. */
    public android.appwidget.AppWidgetHostView boundWidget;

    public PendingAddWidgetInfo(AppWidgetProviderInfo info) {
        this.info = info;
        itemType = FavoritesTable.ITEM_TYPE_APPWIDGET;
        // info must not be null, because its provider is read here.
        componentName = info.provider;
    }
}
