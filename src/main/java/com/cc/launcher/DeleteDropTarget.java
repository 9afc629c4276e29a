/*
 * Static checks on the type of a drag's payload. An AppInfo counts as a shortcut, and a null
 * dragInfo passes none of the checks.
 */
package com.cc.launcher;

/**
 * Tells what kind of item a drag carries, for its removal.
 */
public class DeleteDropTarget {

    static boolean isShortcut(DragObject d) {
        return d.dragInfo instanceof ShortcutInfo || d.dragInfo instanceof AppInfo;
    }

    static boolean isFolder(DragObject d) {
        return d.dragInfo instanceof FolderInfo;
    }

    static boolean isWidget(DragObject d) {
        return d.dragInfo instanceof LauncherAppWidgetInfo;
    }
}
