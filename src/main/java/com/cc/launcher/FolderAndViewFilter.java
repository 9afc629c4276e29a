package com.cc.launcher;

import android.content.ComponentName;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Sorts matching items in one pass. Children inside a folder are grouped under that folder.
 * Top-level matches add their view to the list.
 */
final class FolderAndViewFilter implements ItemFilter {
    FolderAndViewFilter(Workspace workspace1, HashSet hashset, HashMap hashmap,
                        ArrayList arraylist, HashMap hashmap1) {
        workspace = workspace1;
        componentNames = hashset;
        folderChildren = hashmap;
        views = arraylist;
        viewsByItem = hashmap1;
    }

    @Override
    public final boolean matches(ApplicationItem iteminfo, ApplicationItem iteminfo1,
                                 ComponentName componentname) {
        // The first argument is the container item and the second is the item being checked.
        if ((iteminfo instanceof FolderInfo)) {
            if (componentNames.contains(componentname)) {
                FolderInfo folderinfo = (FolderInfo) iteminfo;
                ArrayList arraylist;
                // A folder's list is created the first time one of its children matches and is
                // reused after that.
                if (folderChildren.containsKey(folderinfo)) {
                    arraylist = (ArrayList) folderChildren.get(folderinfo);
                } else {
                    arraylist = new ArrayList();
                    folderChildren.put(folderinfo, arraylist);
                }
                // Folder children must be ShortcutInfo or the cast fails.
                arraylist.add((ShortcutInfo) iteminfo1);
                return true;
            }
        } else if (componentNames.contains(componentname)) {
            // The view is looked up by item. When the item is missing from the map, null is added
            // to the list.
            views.add((View) viewsByItem.get(iteminfo1));
            return true;
        }
        return false;
    }

    final Workspace workspace;
    private final HashSet componentNames;
    private final HashMap folderChildren;
    private final ArrayList views;
    private final HashMap viewsByItem;
}
