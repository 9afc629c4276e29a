/*
 * Runs WallpaperStore.saveWallpaper off the main thread with the path from setPath and the first
 * execute argument. It then marks the page's PageInfo as local and hides the loading indicator.
 */
package com.cc.launcher.theme.store;

import android.os.AsyncTask;

import com.cc.launcher.theme.store.util.WallpaperStore;

final class SaveWallpaperTask extends AsyncTask {
	final WallpaperViewPagerActivity activity;
	private PageInfo pageInfo = null;
	private String path = null;

	SaveWallpaperTask(final WallpaperViewPagerActivity activity) {
		this.activity = activity;
	}

	public final void setPageInfo(final PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	public final void setPath(final String path) {
		this.path = path;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		// Callers must pass a String array, as in execute(new String[]{s}); separate arguments
		// arrive as an Object[] and the cast throws.
		String[] strings = (String[]) params;
		WallpaperStore.saveWallpaper(activity, path, strings[0]);

		return null;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		// setPageInfo must be called before execute, or this line fails on null.
		pageInfo.local = true;
		activity.showLoading(false);
	}
}
