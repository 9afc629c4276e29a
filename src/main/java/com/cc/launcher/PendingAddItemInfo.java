/*
 * Extends ApplicationItem with only the item's component, which subclasses such as
 * PendingAddWidgetInfo fill in.
 */
package com.cc.launcher;

import android.content.ComponentName;

/**
 * An item dragged from the drawer that is not on the desktop yet.
 */
public class PendingAddItemInfo extends ApplicationItem {

    public ComponentName componentName;
}
