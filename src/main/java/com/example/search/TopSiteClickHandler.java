/*
 * Opens a tapped top site. It looks up the position in SearchActivity.mTopSitesInfos, passes that
 * entry's URL to AppUtils.openUrl, and then calls b.b with the context and a fixed tag.
 */
package com.example.search;

import com.example.search.adapter.OnTopSiteClickListener;
import com.example.search.model.TopSiteInfo;
import com.example.search.utils.AppUtils;

final class TopSiteClickHandler implements OnTopSiteClickListener {
	private final SearchActivity activity;

	TopSiteClickHandler(SearchActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(int position) {
		String url = ((TopSiteInfo) activity.mTopSitesInfos.get(position)).getUrl();
		AppUtils.openUrl(activity, url);
		com.c.a.b.b(activity.mContext, "search_homepage_websites");
	}
}
