/*
 * Runnable that calls onSlidingMenuOpened on the activity's mFrag, cast to SidebarListFragment, so
 * it needs sidebar mode.
 */
package com.cc.slidingmenu;

final class SidebarOpenRunnable implements Runnable {
	final BaseActivity activity;

	SidebarOpenRunnable(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public final void run() {
		SidebarListFragment f = (SidebarListFragment) activity.mFrag;

		f.onSlidingMenuOpened();
	}
}
