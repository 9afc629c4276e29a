/*
 * Click listener that flips the container's pager between its first two pages: page 0 goes to 1,
 * and any other page goes back to 0.
 */
package com.cc.slidingmenu;

import android.view.View;

/**
 * The arrow turns the shortcuts pager to its other page.
 */
final class ShortcutArrowClickListener implements View.OnClickListener {

	final ShortcutContainerView view;

	ShortcutArrowClickListener(ShortcutContainerView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.pager.setCurrentItem(view.pager.getCurrentItem() == 0 ? 1 : 0);
	}
}
