/*
 * On a click, takes the current page's PageInfo, built from mFileList in local mode or read from
 * the page tag online. If the page is local, it shows the loading indicator and starts
 * SetWallpaperTask on a new thread.
 */
package com.cc.launcher.theme.store;

import android.view.View;

final class SetWallpaperClickListener implements View.OnClickListener {
	final WallpaperViewPagerActivity activity;
	/**
	 * SetWallpaperTask reads the image path from this field, so it must be set before the thread
	 * starts.
	 */
	PageInfo pageInfo;

	SetWallpaperClickListener(final WallpaperViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View arg0) {
		int item = activity.mViewPager.getCurrentItem();

		if (!activity.mHasWallpaperData) {
			pageInfo = new PageInfo(activity);
			pageInfo.local = true;
			pageInfo.path = (String) activity.mFileList.get(item);
		} else {
			pageInfo = (PageInfo) activity.mViewPager.getChildAt(item).getTag();
		}

		if (pageInfo.local) {
			activity.showLoading(true);

			new Thread(new SetWallpaperTask(this)).start();
		}
	}
}
