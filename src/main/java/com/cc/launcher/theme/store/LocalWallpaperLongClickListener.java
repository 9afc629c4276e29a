/*
 * Asks for confirmation before a local wallpaper is deleted. Cell 0, the picker cell, is exempt.
 */
package com.cc.launcher.theme.store;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.cc.launcher.R;

/** A long press on a local wallpaper asks whether to delete it. */
final class LocalWallpaperLongClickListener implements AdapterView.OnItemLongClickListener {

    final WallpaperLocalView view;

    LocalWallpaperLongClickListener(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View cell, int position, long id) {
        if (position == 0) {
            // Returning false leaves the long press unconsumed for cell 0.
            return false;
        }
        // Cancel has a null listener, so it only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(view.activity).setMessage(R.string.delete_wallpaper_message)
                .setNegativeButton(R.string.cancel, null).create();
        // The confirm button is added after create() because DeleteWallpaperListener needs the
        // dialog object, which does not exist until then.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, view.activity.getString(R.string.confirm),
                new DeleteWallpaperListener(this, cell, dialog));
        dialog.show();
        return true;
    }
}
