/*
 * Holds one saved widget as LauncherModel reads and writes it: a system widget keeps its widget id
 * and provider, a built-in one keeps a uri in place of the provider.
 */
package com.cc.launcher;

import android.content.ComponentName;

/**
 * A system widget on the desktop, or a built-in one (item type 5).
 */
public class LauncherAppWidgetInfo extends ApplicationItem {

    public int appWidgetId;
    public ComponentName providerName;
    /** The smallest span the widget takes. */
    public int minSpanX, minSpanY;
    /** A photo frame's photo or a contact widget's contact, with the contact's name. */
    public android.net.Uri uri;
    public String title;

    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        // loadWorkspace later overwrites itemType with the row's stored type, so a built-in widget
        // keeps its own type.
        itemType = FavoritesTable.ITEM_TYPE_APPWIDGET;
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
    }
}
