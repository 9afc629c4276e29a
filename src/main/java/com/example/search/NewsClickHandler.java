/*
 * Opens the article for a tapped news row. It looks up the position in SearchActivity.mNewsInfos,
 * passes the stored URL unchanged to AppUtils.openUrl, and then calls b.b with the context and a
 * fixed tag.
 */
package com.example.search;

import com.example.search.adapter.OnNewsClickListener;
import com.example.search.model.NewsInfo;
import com.example.search.utils.AppUtils;

final class NewsClickHandler implements OnNewsClickListener {
	private final SearchActivity activity;

	NewsClickHandler(SearchActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(int position) {
		String url = ((NewsInfo) activity.mNewsInfos.get(position)).getUrl();
		AppUtils.openUrl(activity, url);
		com.c.a.b.b(activity.mContext, "search_homepage_news");
	}
}
