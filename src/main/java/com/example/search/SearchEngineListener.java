/*
 * Records the search engine chosen in a radio group and shows its logo. Each change writes
 * "google", "bing" or "yahoo" under key engine_style in the private preferences file of the same
 * name. It puts the matching drawable on both search_style and top_search_style, then commits.
 */
package com.example.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

final class SearchEngineListener implements RadioGroup.OnCheckedChangeListener {
	private final SearchActivity activity;

	SearchEngineListener(SearchActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// The preferences are reopened on every change and stored in activity.sp, replacing
		// whatever that field held before.
		activity.sp = activity.getSharedPreferences("engine_style", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = activity.sp.edit();
		if (checkedId == IdRes.radioGoogle) {
			editor.putString("engine_style", "google");
			activity.search_style.setImageDrawable(activity.getResources().getDrawable(DrawableIds.engineGoogle));
			activity.top_search_style.setImageDrawable(activity.getResources().getDrawable(DrawableIds.engineGoogle));
		} else if (checkedId == IdRes.radioBing) {
			editor.putString("engine_style", "bing");
			activity.search_style.setImageDrawable(activity.getResources().getDrawable(DrawableIds.engineBing));
			activity.top_search_style.setImageDrawable(activity.getResources().getDrawable(DrawableIds.engineBing));
		} else if (checkedId == IdRes.radioYahoo) {
			editor.putString("engine_style", "yahoo");
			activity.search_style.setImageDrawable(activity.getResources().getDrawable(DrawableIds.engineYahoo));
			activity.top_search_style.setImageDrawable(activity.getResources().getDrawable(DrawableIds.engineYahoo));
		}
		// An id that matches none of the three buttons leaves the editor empty, so commit writes
		// nothing and both icons keep their current images.
		editor.commit();
	}
}
