/*
 * Hides the news section: it cancels the loading animation, then sets both the spinner and the
 * news layout to GONE.
 */
package com.example.search;

import android.view.View;

final class NewsHider implements Runnable {
	private final SearchActivity activity;

	NewsHider(SearchActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.mNewsAnimator.cancel();
		activity.mNewsLoading.setVisibility(View.GONE);
		activity.mNewsLayout.setVisibility(View.GONE);
	}
}
