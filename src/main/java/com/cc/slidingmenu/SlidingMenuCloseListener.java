/*
 * Relays SlidingMenu close events to the activity's SidebarListFragment; the isSideBar check
 * guards the cast of mFrag, which is only attempted in sidebar mode.
 */
package com.cc.slidingmenu;

import com.cc.slidingmenu.lib.SlidingMenu;

/**
 * Tells the sidebar's rows that the menu closed. The sliding bar has no rows.
 */
final class SlidingMenuCloseListener implements SlidingMenu.OnCloseListener {

	final BaseActivity activity;

	SlidingMenuCloseListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClose() {
		if (BaseActivity.isSideBar) {
			((SidebarListFragment) activity.mFrag).onSlidingMenuClosed();
		}
	}
}
