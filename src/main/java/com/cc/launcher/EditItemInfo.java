/*
 * Shows an edit dialog for a shortcut or a folder: a text field filled with the current title,
 * plus the shortcut's icon from the launcher's icon cache. OK writes the new title into the item,
 * saves the item with its current container, screen and cell through LauncherModel, and updates
 * the anchor's text when the anchor is a TextView. Cancel changes nothing.
 */
package com.cc.launcher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Renames a desktop or dock item: a dialog with its label, and its icon when one is given.
 */
final class EditItemInfo {

    private final Launcher launcher;
    private final android.view.View anchor;

    EditItemInfo(Launcher launcher, android.view.View anchor) {
        this.launcher = launcher;
        this.anchor = anchor;
    }

    void show(ApplicationItem item) {
        // Only ShortcutInfo and FolderInfo are handled; any other item fails the FolderInfo cast
        // when the title is read.
        show(item, item instanceof ShortcutInfo ? ((ShortcutInfo) item).getIcon(launcher.mIconCache) : null);
    }

    void show(final ApplicationItem item, Bitmap icon) {
        final EditText label = new EditText(launcher);
        label.setText(item instanceof ShortcutInfo ? ((ShortcutInfo) item).title : ((FolderInfo) item).title);
        AlertDialog.Builder builder = new AlertDialog.Builder(launcher).setTitle(R.string.menu_edit).setView(label)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty text is saved as an empty title.
                        String title = label.getText().toString();
                        if (item instanceof ShortcutInfo) {
                            ((ShortcutInfo) item).title = title;
                        } else {
                            ((FolderInfo) item).title = title;
                        }
                        // The screen is narrowed to int for this call.
                        LauncherModel.addOrMoveItemInDatabase(launcher, item, item.container, (int) item.screen,
                                item.cellX, item.cellY);
                        if (anchor instanceof TextView) {
                            ((TextView) anchor).setText(title);
                        }
                    }
                });
        // Without an icon the dialog shows none.
        if (icon != null) {
            builder.setIcon(new FastBitmapDrawable(icon));
        }
        builder.show();
    }
}
