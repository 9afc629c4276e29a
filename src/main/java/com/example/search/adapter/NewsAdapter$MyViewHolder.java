package com.example.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.search.IdRes;

/**
 * Caches the title, source and icon views of a news row, so binding does not look them up again.
 */
class NewsAdapter$MyViewHolder extends RecyclerView.ViewHolder {

	final NewsAdapter adapter;

	ImageView icon;
	TextView source;
	TextView title;

	public NewsAdapter$MyViewHolder(NewsAdapter paramObject, View paramView) {
		super(paramView);
		this.adapter = paramObject;
		this.title = ((TextView) paramView.findViewById(IdRes.newsTitle));
		this.source = ((TextView) paramView.findViewById(IdRes.newsSource));
		this.icon = ((ImageView) paramView.findViewById(IdRes.newsIcon));
	}
}
