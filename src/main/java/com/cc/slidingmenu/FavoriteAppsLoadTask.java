/*
 * Background reload of the favourite apps for a FavoriteAppContainerView. It reloads the component
 * list and resolves apps only when the list string differs from the last one shown. A null result
 * means no change and leaves the page alone.
 */
package com.cc.slidingmenu;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.cc.launcher.util.AppListUtils;

/**
 * Reads the favourite apps again; when they changed, the page shows the new ones.
 */
final class FavoriteAppsLoadTask extends AsyncTask {

	final FavoriteAppContainerView view;

	FavoriteAppsLoadTask(FavoriteAppContainerView view) {
		this.view = view;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		view.loadFavoriteApps();
		// TextUtils.equals counts two nulls as equal, so that case also skips the reload.
		if (TextUtils.equals(view.componentList, view.previousComponentList)) {
			return null;
		}
		return AppListUtils.getAppsFromComponents(view.context, view.componentList);
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (result == null) {
			return;
		}
		// The shown list is recorded only after a change is applied, so a later run compares
		// against what the page shows.
		view.previousComponentList = view.componentList;
		view.favoriteApps = (java.util.ArrayList) result;
		view.favoritePage.componentList = view.componentList;
		view.favoritePage.setApps(view.favoriteApps);
		// The flag is whether there are more than four apps, the column count of the page grid.
		view.setPagerHeight(view.favoriteApps.size() > 4);
	}
}
