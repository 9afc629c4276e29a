/*
 * Click handler for one top-site row. It reads the holder's position when tapped and forwards it
 * to the adapter's mOnItemClickLitener.
 */
package com.example.search.adapter;

import android.view.View;

final class TopSiteItemClickListener implements View.OnClickListener {
	final TopSitesAdapter adapter;

	private final TopSitesAdapter.MyViewHolder holder;

	TopSiteItemClickListener(TopSitesAdapter adapter, TopSitesAdapter.MyViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	public final void onClick(View view) {
		int position = this.holder.getPosition();
		this.adapter.mOnItemClickLitener.onItemClick(position);
	}
}
