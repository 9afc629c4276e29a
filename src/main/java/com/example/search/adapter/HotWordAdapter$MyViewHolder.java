package com.example.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.search.IdRes;

/**
 * Holds the word's text view, found by IdRes.itemTitle in the hot word item layout.
 */
class HotWordAdapter$MyViewHolder extends RecyclerView.ViewHolder {
	final HotWordAdapter adapter;
	TextView textView;

	public HotWordAdapter$MyViewHolder(HotWordAdapter adapter, View paramView) {
		super(paramView);
		this.adapter = adapter;
		this.textView = ((TextView) paramView.findViewById(IdRes.itemTitle));
	}
}
