/*
 * Extends RecentAppsPage by returning a label from lastTileText, which makes the parent's adapter
 * add one tile after the apps. Clicks on that tile are caught here, and every other click goes to
 * the parent.
 */
package com.cc.slidingmenu;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.cc.launcher.R;

import java.util.ArrayList;

/**
 * The grid of favourite apps, built from a list of components; its last tile, "+", asks the
 * launcher to choose them.
 */
public class FavoriteAppsPage extends RecentAppsPage {

	/**
	 * FavoriteAppsLoadTask keeps this in step; it is sent with the broadcast as the current
	 * selection.
	 */
	String componentList;

	public FavoriteAppsPage(Context context, ArrayList apps, String componentList, Handler handler) {
		super(context, apps, handler);
		this.componentList = componentList;
	}

	@Override
	int lastTileText() {
		return R.string.sidebar_add_favorite_apps;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The extra tile is always the adapter's last position: with 3 apps the count is 4 and
		// position 3 is the tile.
		if (position == getAdapter().getCount() - 1) {
			getContext().sendBroadcast(new Intent("com.cc.launcher.ACTION_TOUCHER_ADD_FAVORITE_APPS")
					.putExtra("extra_toucher_add_favorite_apps_strings", componentList));
		} else {
			super.onItemClick(parent, view, position, id);
		}
	}
}
