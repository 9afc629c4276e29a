/*
 * Grid adapter for the stamp picker: each cell's image view shows one stamp's bitmap, while
 * inflation and view recycling come from StampItemBaseAdapter.
 */
package com.cc.launcher.stamp;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

final class StampGridAdapter extends StampItemBaseAdapter {

	final StampActivity stampActivity;

	public StampGridAdapter(StampActivity stampactivity, Context context, List list) {
		super(context, list);
		stampActivity = stampactivity;
	}

	@Override
	public void bindView(StampViewHolder viewHolder, Object item) {
		// Items must be StampData; any other type throws ClassCastException here.
		StampData stamp = (StampData) item;
		((ImageView) viewHolder.getStampView()).setImageBitmap(stamp.getBitmap());
	}

}
