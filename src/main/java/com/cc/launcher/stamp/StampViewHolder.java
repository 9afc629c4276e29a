/*
 * Holds one inflated stamp cell. The root view carries the holder as its tag, so a recycled
 * convertView gives back the same holder, and child views are found once and cached by id.
 */
package com.cc.launcher.stamp;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cc.launcher.R;

public final class StampViewHolder {

	public static StampViewHolder obtain(Context context, View convertView, ViewGroup parent, int resId) {
		if (convertView == null) {
			return new StampViewHolder(context, parent, resId);
		} else {
			// Assumes convertView was inflated by this class; any other tag fails the cast.
			return (StampViewHolder) convertView.getTag();
		}
	}

	private final SparseArray views = new SparseArray();
	private View rootView;

	private StampViewHolder(Context context, ViewGroup parent, int resId) {
		// Not attached to parent, since the adapter returns the view for the list to add.
		rootView = (LayoutInflater.from(context)).inflate(resId, parent, false);
		rootView.setTag(this);
	}

	public final View getStampView(){
		// findViewById runs only on the first call; later calls use the cached view.
		View view = (View) views.get(R.id.item_stamp);
		if (view == null) {
			view = rootView.findViewById(R.id.item_stamp);
			views.put(R.id.item_stamp, view);
		}
		return view;
	}

	public final View getRootView() {
		return rootView;
	}

}
