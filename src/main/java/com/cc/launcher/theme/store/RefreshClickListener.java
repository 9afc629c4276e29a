/*
 * On a click, asks the pager adapter to rebuild; because SamplePagerAdapter reports POSITION_NONE,
 * every live page is recreated.
 */
package com.cc.launcher.theme.store;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final WallpaperViewPagerActivity activity;
	private final SamplePagerAdapter adapter;

	RefreshClickListener(final WallpaperViewPagerActivity activity, final SamplePagerAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;

	}

	@Override
	public final void onClick(View arg0) {
		adapter.notifyDataSetChanged();
	}
}
