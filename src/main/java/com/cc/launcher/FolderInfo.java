/*
 * A folder item: its title, the shortcuts it holds in the order they were added, and its custom
 * icon settings. The constructor sets the folder item type.
 */
package com.cc.launcher;

import java.util.ArrayList;

/**
 * A folder and the shortcuts in it.
 */
public class FolderInfo extends ApplicationItem {

    public CharSequence title;
    public final ArrayList<ShortcutInfo> contents = new ArrayList<ShortcutInfo>();

    public FolderInfo() {
        itemType = FavoritesTable.ITEM_TYPE_FOLDER;
    }

    public void add(ShortcutInfo item) {
        // Duplicates are not checked, so the same shortcut can be added twice.
        contents.add(item);
    }

    /** An icon the user chose for the folder, and whether the folder shows its style's preview. */
    public boolean hasCustomIcon;
    public android.graphics.Bitmap customIcon;
    public boolean usesStylePreview;
}
