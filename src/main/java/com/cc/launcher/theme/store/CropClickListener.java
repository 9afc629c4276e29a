/*
 * Opens the cropping screen for the page the pager currently shows, but only when that page refers
 * to a local file; the crop result comes back to the pager activity with request code 1.
 */
package com.cc.launcher.theme.store;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class CropClickListener implements View.OnClickListener {
	final WallpaperViewPagerActivity activity;
	PageInfo pageInfo;

	CropClickListener(final WallpaperViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		int item = activity.mViewPager.getCurrentItem();
		if (!activity.mHasWallpaperData) {
			pageInfo = new PageInfo(activity);
			pageInfo.local = true;
			pageInfo.path = (String) activity.mFileList.get(item);
		} else {
			// Online mode reads the page's PageInfo from the pager child's tag, which
			// SamplePagerAdapter sets on each page it creates.
			pageInfo = (PageInfo) activity.mViewPager.getChildAt(item).getTag();
		}

		// A page that is not a local file is ignored, so the click then does nothing.
		if (pageInfo != null && pageInfo.local) {
			Intent intent = new Intent(activity, WallpaperCropperActivity.class);
			intent.setData(Uri.fromFile(new File(pageInfo.path)));
			activity.startActivityForResult(intent, 1);
		}
	}
}
