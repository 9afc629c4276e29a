/*
 * Marks the item with the built-in widget type and wraps the given id in a WidgetInfo, together
 * with the span the desktop must reserve.
 */
package com.cc.launcher;

/**
 * One of the launcher's built-in widgets, to be put on the desktop.
 */
public class PendingAddItopWidgetInfo extends PendingAddItemInfo {

    /** The item type of a built-in widget; its LauncherAppWidgetInfo.appWidgetId is the widget's id. */
    public static final int ITEM_TYPE_ITOP_WIDGET = 5;

    /** Which built-in widget: 8087 photo frame, 8088 contact, 8090 clock, 8091 free style, 8092 boost. */
    public static final class WidgetInfo {
        public final int widgetId;

        public WidgetInfo(int widgetId) {
            this.widgetId = widgetId;
        }
    }

    public final WidgetInfo widgetInfo;
    /** The photo or contact that the widget's setup screen chose. */
    public android.net.Uri uri;

    public PendingAddItopWidgetInfo(int widgetId, int spanX, int spanY) {
        itemType = ITEM_TYPE_ITOP_WIDGET;
        widgetInfo = new WidgetInfo(widgetId);
        // spanX and spanY are the inherited fields, so a built-in widget reports its size like any
        // other pending item. uri stays null until it is set after construction.
        this.spanX = spanX;
        this.spanY = spanY;
    }
}
