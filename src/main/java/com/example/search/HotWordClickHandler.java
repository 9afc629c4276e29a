/*
 * Opens the web page for a tapped hot word. The position indexes SearchActivity.mHotWordshow, and
 * the stored link is prefixed with "http:" and passed to AppUtils.openUrl. After that, b.b is
 * called with the activity context and a fixed tag.
 */
package com.example.search;

import com.example.search.adapter.OnHotWordClickListener;
import com.example.search.model.HotWordInfo;
import com.example.search.utils.AppUtils;

final class HotWordClickHandler implements OnHotWordClickListener {
	private final SearchActivity activity;

	HotWordClickHandler(SearchActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(int position) {
		// The hot word's link is stored without its scheme
		String url = "http:" + ((HotWordInfo) activity.mHotWordshow.get(position)).getLink();
		AppUtils.openUrl(activity, url);
		com.c.a.b.b(activity.mContext, "search_homepage_hotwords");
	}
}
