/*
 * Constants for the favorites table of the launcher's content provider. They give the content URI
 * built from the authority and table name, the column names, and the codes stored in the
 * container, itemType and iconType columns.
 */
package com.cc.launcher;

import android.net.Uri;

/**
 * The launcher's saved desktop, dock and folder items, served by LauncherProvider.
 */
public final class FavoritesTable {

    public static final String AUTHORITY = "com.cc.launcher.settings";
    public static final String TABLE = "favorites";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);

    public static final String _ID = "_id";
    public static final String TITLE = "title";
    public static final String INTENT = "intent";
    public static final String CONTAINER = "container";
    public static final String SCREEN = "screen";
    public static final String CELLX = "cellX";
    public static final String CELLY = "cellY";
    public static final String SPANX = "spanX";
    public static final String SPANY = "spanY";
    public static final String ITEM_TYPE = "itemType";
    public static final String ICON_TYPE = "iconType";
    /**
     * For bitmap icons this column holds bytes in the form BitmapEncoder.flattenBitmap produces.
     */
    public static final String ICON = "icon";
    public static final String APPWIDGET_ID = "appWidgetId";

    /**
     * Container codes for items placed straight on the desktop or in the dock.
     */
    public static final long CONTAINER_DESKTOP = -100;
    public static final long CONTAINER_DOCK = -101;

    /**
     * Codes stored in the itemType column; FolderInfo's constructor sets the folder code.
     */
    public static final int ITEM_TYPE_APPLICATION = 0;
    public static final int ITEM_TYPE_SHORTCUT = 1;
    public static final int ITEM_TYPE_FOLDER = 2;
    public static final int ITEM_TYPE_APPWIDGET = 4;

    /** The icon is the app's own; ICON holds a PNG when it is ICON_TYPE_BITMAP. */
    public static final int ICON_TYPE_RESOURCE = 0;
    public static final int ICON_TYPE_BITMAP = 1;

    private FavoritesTable() {
    }
}
