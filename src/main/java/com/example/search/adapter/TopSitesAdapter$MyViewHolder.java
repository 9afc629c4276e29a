package com.example.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.search.IdRes;

/**
 * Caches a top-site tile's icon button and title, found by IdRes.siteIcon and IdRes.siteTitle.
 */
class TopSitesAdapter$MyViewHolder extends RecyclerView.ViewHolder {
	final TopSitesAdapter adapter;
	ImageButton icon;
	TextView title;

	public TopSitesAdapter$MyViewHolder(TopSitesAdapter adapter, View paramView) {
		super(paramView);
		this.adapter = adapter;
		this.icon = ((ImageButton) paramView.findViewById(IdRes.siteIcon));
		this.title = ((TextView) paramView.findViewById(IdRes.siteTitle));
	}
}
