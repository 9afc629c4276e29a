/*
 * Handles SlidingMenu open in sidebar mode by posting the activity's mOpenRunnable to the menu
 * view's queue, so it runs on a later UI pass rather than inside the open callback.
 */
package com.cc.slidingmenu;

import com.cc.slidingmenu.lib.SlidingMenu;

/**
 * Tells the sidebar's rows that the menu opened. The sliding bar has no rows.
 */
final class SlidingMenuOpenListener implements SlidingMenu.OnOpenListener {

	final BaseActivity activity;

	SlidingMenuOpenListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onOpen() {
		if (BaseActivity.isSideBar) {
			activity.getSlidingMenu().post(activity.mOpenRunnable);
		}
	}
}
