/*
 * A Scroller for PicksFirstView whose scrolls always last a fixed 1000 ms.
 */
package com.cc.itopwidget;

import android.content.Context;
import android.widget.Scroller;

public final class PicksScroller extends Scroller {

	private int duration;
	final PicksFirstView owner;

	public PicksScroller(PicksFirstView picksFirstView, Context context) {
		super(context, null);
		this.duration = 1000;
		this.owner = picksFirstView;
	}

	@Override
	public final void startScroll(int startX, int startY, int dx, int dy) {
		// The four-argument form also uses the fixed 1000 ms instead of Scroller's default
		// duration.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	// Always scrolls with the fixed duration, ignoring the one passed in
	@Override
	public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
