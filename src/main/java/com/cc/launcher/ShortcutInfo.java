/*
 * Holds an item's title, launch intent and icon, with the icon loaded only when first asked for.
 * The component constructor builds a main launcher intent for the component and fills the title
 * and icon from the cache. getPackageName takes the package from the intent's component first,
 * then from the intent's own package.
 */
package com.cc.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An app or shortcut on the desktop, in the dock or in a folder.
 */
public class ShortcutInfo extends ApplicationItem {

    public CharSequence title;
    public Intent intent;
    /**
     * Null until set or until getIcon or the component constructor fetches it from the cache.
     */
    private Bitmap icon;

    public ShortcutInfo() {
        itemType = FavoritesTable.ITEM_TYPE_APPLICATION;
    }

    public ShortcutInfo(ComponentName componentName, IconCache iconCache) {
        this();
        intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        title = iconCache.getTitle(componentName);
        icon = iconCache.getIcon(intent);
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    /** The stored icon, else the app's icon from the cache. */
    public Bitmap getIcon(IconCache iconCache) {
        if (icon == null) {
            // The fetched icon is kept in the field, so later calls skip the cache.
            icon = iconCache.getIcon(intent);
        }
        return icon;
    }

    public String getPackageName() {
        if (intent == null) {
            return null;
        }
        // An explicit component wins over the intent's package, and the result is null when the
        // intent has neither.
        return intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
    }
}
