/*
 * Holds the edit mode's pending built-in widget, and a static helper that shows a short toast
 * about a folder that is not removed.
 */
package com.cc.launcher;

import android.widget.Toast;

/**
 * The edit mode's state: the hint of a folder that stays, the built-in widget being set up.
 */
public class EditModePagedView {

    /** A special folder that still lists apps is not removed; says so. */
    static void showFolderRemoveHint(Launcher launcher) {
        Toast.makeText(launcher, R.string.folder_remove_hint, Toast.LENGTH_SHORT).show();
    }

    /** A built-in widget dropped on the desktop while its setup screen is open. */
    PendingAddItopWidgetInfo pendingItopWidget;
}
