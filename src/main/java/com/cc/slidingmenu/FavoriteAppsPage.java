package com.cc.slidingmenu;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

/**
 * The grid of favourite apps, built from a list of components.
 */
public class FavoriteAppsPage extends RecentAppsPage {

	String componentList;

	public FavoriteAppsPage(Context context, ArrayList apps, String componentList, Handler handler) {
		super(context, apps, handler);
		this.componentList = componentList;
	}
}
