package com.cc.slidingmenu;

final class SidebarOpenRunnable implements Runnable {
	final BaseActivity activity;

	SidebarOpenRunnable(BaseActivity baseActivity) {
		activity = baseActivity;
	}

	@Override
	public final void run() {
		// This holds only when the sidebar fragment was created. In sliding-bar mode mFrag is null
		// and this throws.
		SampleListFragment f = (SampleListFragment) activity.mFrag;

		f.onSlidMenuOpened();
	}
}
