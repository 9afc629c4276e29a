/*
 * Click handler that starts the calendar-category selector activity built by
 * makeMainSelectorActivity; when nothing handles it, the ActivityNotFoundException is only printed
 * and the tap has no effect.
 */
package com.example.search;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

/**
 * A tap on the date card opens the calendar app, where there is one.
 */
final class DateClickListener implements View.OnClickListener {
	private final SearchActivity activity;

	DateClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		try {
			activity.startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
