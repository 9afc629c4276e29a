/*
 * Switches the tab activity to the online wallpaper tab, index 0, when its tab header is clicked.
 */
package com.cc.launcher.theme.store;

import android.view.View;

final class OnlineTabClickListener implements View.OnClickListener {
	final WallpaperTabActivity activity;

	OnlineTabClickListener(final WallpaperTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.gotoTab(0);
	}
}
