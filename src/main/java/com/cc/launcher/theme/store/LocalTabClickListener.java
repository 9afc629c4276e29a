/*
 * Switches the tab activity to the local wallpaper tab, index 1, when its tab header is clicked.
 */
package com.cc.launcher.theme.store;

import android.view.View;

final class LocalTabClickListener implements View.OnClickListener {
	final WallpaperTabActivity activity;

	LocalTabClickListener(final WallpaperTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.gotoTab(1);
	}
}
