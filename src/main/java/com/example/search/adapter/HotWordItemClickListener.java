/*
 * Click handler for one hot word row. It reads the holder's position at click time, not at bind
 * time, so the index stays correct after rows shift.
 */
package com.example.search.adapter;

import android.view.View;

final class HotWordItemClickListener implements View.OnClickListener {
	final HotWordAdapter adapter;
	private final HotWordAdapter.MyViewHolder holder;

	HotWordItemClickListener(HotWordAdapter adapter, HotWordAdapter.MyViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	public final void onClick(View view) {
		int position = this.holder.getPosition();
		this.adapter.mOnItemClickLitener.onItemClick(position);
	}
}
