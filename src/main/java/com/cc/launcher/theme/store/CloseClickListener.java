/*
 * Closes the wallpaper pager screen on a tap by finishing the activity passed in at construction.
 */
package com.cc.launcher.theme.store;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final WallpaperViewPagerActivity activity;

	CloseClickListener(final WallpaperViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}
}
