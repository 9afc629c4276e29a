/*
 * Click handler for one news row. It reads the holder's position when tapped and passes it to the
 * adapter's mOnItemClickLitener.
 */
package com.example.search.adapter;

import android.view.View;

final class NewsItemClickListener implements View.OnClickListener {
	final NewsAdapter adapter;
	private final NewsAdapter.MyViewHolder holder;

	NewsItemClickListener(NewsAdapter adapter, NewsAdapter.MyViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	public final void onClick(View view) {
		int position = this.holder.getPosition();
		this.adapter.mOnItemClickLitener.onItemClick(position);
	}
}
