/*
 * Fills the news section from the cached text in News.txt, reaching SearchActivity through the
 * NewsRefreshCallback host. When text is present, it shows the layout, parses the news for the
 * bundle's country, feeds the adapter and stops the loading animation. Otherwise it falls back to
 * upDateNewsLayout.
 */
package com.example.search;

import android.text.TextUtils;
import android.view.View;

import com.example.search.utils.AppUtils;
import com.example.search.utils.JsonParser;

final class NewsFileLoader implements Runnable {

	private final NewsRefreshCallback host;

	NewsFileLoader(NewsRefreshCallback host) {
		this.host = host;
	}

	public final void run() {
		String str_file = AppUtils.readFile("News.txt");
		if (!TextUtils.isEmpty(str_file)) {
			host.activity.mNewsLayout.setVisibility(View.VISIBLE);
			host.activity.mNewsInfos.clear();
			host.activity.mNewsInfos = JsonParser.parseNews(str_file, host.activity.mBundle.getString("country"));
			// setData must follow the reassignment above; until then the adapter still points at
			// the list that was just cleared.
			host.activity.mNewsAdapter.setData(host.activity.mNewsInfos);
			host.activity.mNewsAdapter.notifyDataSetChanged();
			host.activity.mNewsAnimator.cancel();
			host.activity.mNewsLoading.setVisibility(View.GONE);
		} else
			host.activity.upDateNewsLayout();
	}
}
