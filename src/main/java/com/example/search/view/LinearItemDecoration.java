/*
 * RecyclerView decoration that reserves one pixel below every item and paints that pixel in the
 * given colour.
 */
package com.example.search.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-pixel line of the given colour under each row.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
	private final Paint paint = new Paint();

	public LinearItemDecoration(int color) {
		paint.setColor(color);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// The 1px bottom offset makes room, so the line drawn in onDraw sits between items instead
		// of over them.
		outRect.set(0, 0, 0, 1);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		// Only attached children are drawn; each line spans the child's left to right edge at its
		// layout bottom, which does not include any translation.
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
		}
	}
}
