/*
 * When run, reloads the local wallpaper list and then redraws the grid, in that order.
 */
package com.cc.launcher.theme.store;

final class RefreshLocalRunnable implements Runnable {
	final WallpaperLocalView localView;

	RefreshLocalRunnable(final WallpaperLocalView localView) {
		this.localView = localView;
	}

	@Override
	public final void run() {
		localView.reloadWallpapers();
		localView.refreshGrid();
	}
}
