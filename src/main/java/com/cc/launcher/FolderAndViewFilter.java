/*
 * Picks out the items whose component is in componentNames and sorts them by where they sit. Items
 * inside a folder are grouped into per-folder lists, and every other match adds its view, looked
 * up in viewsByItem. All results land in the collections passed to the constructor.
 */
package com.cc.launcher;

import android.content.ComponentName;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

final class FolderAndViewFilter implements ItemFilter {
    FolderAndViewFilter(Workspace workspace, HashSet componentNames, HashMap folderChildren,
                        ArrayList views, HashMap viewsByItem) {
        this.workspace = workspace;
        this.componentNames = componentNames;
        this.folderChildren = folderChildren;
        this.views = views;
        this.viewsByItem = viewsByItem;
    }

    @Override
    public final boolean matches(ApplicationItem container, ApplicationItem item,
                                 ComponentName component) {
        // A folder's list is created on its first match, so two matching shortcuts in one folder
        // end up in a single list of two.
        if ((container instanceof FolderInfo)) {
            if (componentNames.contains(component)) {
                FolderInfo folder = (FolderInfo) container;
                ArrayList children;
                if (folderChildren.containsKey(folder)) {
                    children = (ArrayList) folderChildren.get(folder);
                } else {
                    children = new ArrayList();
                    folderChildren.put(folder, children);
                }
                children.add((ShortcutInfo) item);
                return true;
            }
        } else if (componentNames.contains(component)) {
            // The view is looked up by item; HashMap.get gives null when the item has no entry.
            views.add((View) viewsByItem.get(item));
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
