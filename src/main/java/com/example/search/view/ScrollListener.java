/*
 * Callback that HomeScrollView calls with the new and old horizontal and vertical scroll offsets.
 */
package com.example.search.view;

/**
 * Told each scroll of a HomeScrollView.
 */
public interface ScrollListener {
	void onScrollChanged(int l, int t, int oldl, int oldt);
}
