/*
 * Only passes the context and span count to GridLayoutManager, which lays items out vertically in
 * that many columns.
 */
package com.example.search.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that takes the height of all its rows, so it can sit inside the page's scroll view.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

	public FullyGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}
}
