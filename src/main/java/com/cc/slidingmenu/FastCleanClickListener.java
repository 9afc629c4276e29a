/*
 * Click listener that starts the fast clean on its CleanupToolView only while the view's cleaning
 * flag is false; FastCleanTask sets and clears that flag.
 */
package com.cc.slidingmenu;

import android.view.View;

/**
 * A tap on the cleaner starts a cleanup, unless one is running.
 */
final class FastCleanClickListener implements View.OnClickListener {

	final CleanupToolView view;

	FastCleanClickListener(CleanupToolView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (!view.cleaning) {
			view.startFastClean();
		}
	}
}
