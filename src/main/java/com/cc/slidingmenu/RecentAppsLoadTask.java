/*
 * Background load of the recent apps for a RecentAppsContainerView, followed by a refresh of its
 * page on the UI thread.
 */
package com.cc.slidingmenu;

import android.os.AsyncTask;
import android.os.Build;

import com.cc.launcher.util.AppListUtils;

import java.util.ArrayList;

/**
 * Reads the recent apps again and shows them.
 */
final class RecentAppsLoadTask extends AsyncTask {

	final RecentAppsContainerView view;

	RecentAppsLoadTask(RecentAppsContainerView view) {
		this.view = view;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// The lookup is chosen by API level: 21 and up use getRecentAppsV21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return AppListUtils.getRecentAppsV21(view.context);
		}
		return AppListUtils.getRecentApps(view.context);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The container keeps the list, and setApps copies it into the page's adapter.
		view.recentApps = (ArrayList) result;
		view.recentAppsPage.setApps(view.recentApps);
	}
}
