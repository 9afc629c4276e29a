/*
 * An adapter whose items are the fragment's ready-made row views. getView returns the stored view
 * and ignores convertView, so every row keeps its own state. Ids are positions.
 */
package com.cc.slidingmenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The sidebar's rows: the row views themselves.
 */
final class SidebarListAdapter extends BaseAdapter {

	final SidebarListFragment fragment;

	SidebarListAdapter(SidebarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getCount() {
		return fragment.mItemList.size();
	}

	@Override
	public final Object getItem(int position) {
		return fragment.mItemList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Nothing is inflated here; the list reads its size and rows live from fragment.mItemList.
		return fragment.mItemList.get(position);
	}
}
