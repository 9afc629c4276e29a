/*
 * Starts the app behind a tapped search result. It reads the holder's current position, looks up
 * that AppInfo in the adapter's allApps, and starts its launch intent with the adapter's context.
 */
package com.example.search.adapter;

import android.view.View;

import com.example.search.model.AppInfo;

final class SearchResultItemClickListener implements View.OnClickListener {
	final SearchResultAdapter adapter;
	private final SearchResultAdapter.MyViewHolder holder;

	SearchResultItemClickListener(SearchResultAdapter adapter, SearchResultAdapter.MyViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	public final void onClick(View view) {
		int position = this.holder.getPosition();
		// A null launch intent makes the tap a no-op.
		if (((AppInfo) this.adapter.allApps.get(position)).getLaunchIntent() != null)
			this.adapter.mContext.startActivity(((AppInfo) this.adapter.allApps.get(position)).getLaunchIntent());
	}
}
