package com.example.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.search.IdRes;

/**
 * Caches a result row's icon button and title; the title shares IdRes.itemTitle with the hot word
 * row.
 */
public class SearchResultAdapter$MyViewHolder extends RecyclerView.ViewHolder {
	final SearchResultAdapter adapter;
	ImageButton icon;
	TextView title;

	public SearchResultAdapter$MyViewHolder(SearchResultAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		this.icon = ((ImageButton) itemView.findViewById(IdRes.appIcon));
		this.title = ((TextView) itemView.findViewById(IdRes.itemTitle));
	}
}
