/*
 * A ScrollView that passes every onScrollChanged, after the superclass has handled it, to the one
 * ScrollListener set on it; setting a new listener replaces the old one, and null stops
 * forwarding.
 */
package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The search page's scroll view; tells its listener each scroll.
 */
public class HomeScrollView extends ScrollView {
	private ScrollListener listener;

	public HomeScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollListener(ScrollListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrollChanged(l, t, oldl, oldt);
		}
	}
}
