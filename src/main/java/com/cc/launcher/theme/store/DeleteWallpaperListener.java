/*
 * Handles the confirm button of a delete dialog for one local wallpaper cell. It removes that
 * wallpaper's image and preview from the store, reloads the list into the owning view, refreshes
 * its adapter and closes the dialog.
 */
package com.cc.launcher.theme.store;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.cc.launcher.theme.store.util.WallpaperStore;

final class DeleteWallpaperListener implements DialogInterface.OnClickListener {
	final LocalWallpaperLongClickListener owner;
	private final View cell;
	private final AlertDialog dialog;

	DeleteWallpaperListener(final LocalWallpaperLongClickListener owner, final View cell, final AlertDialog dialog) {
		this.owner = owner;
		this.cell = cell;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final DialogInterface arg0, final int arg1) {
		// The cell tag holds a bare name, so a tag of "sea" deletes "sea.jpg" and "sea.png".
		String name = cell.getTag().toString();
		WallpaperStore.deleteWallpaper(name + ".jpg");
		WallpaperStore.deletePreview(name + ".png");

		// The list is reloaded before the adapter is notified, so the adapter counts the new list.
		owner.view.wallpaperPaths = WallpaperStore.loadLocalWallpapers();
		owner.view.adapter.notifyDataSetChanged();

		dialog.cancel();
	}
}
