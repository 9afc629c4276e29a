/*
 * Forwards a view click to the activity's onBackPressed, so the view acts like the system back
 * key.
 */
package com.cc.launcher.setting.pref;

import android.view.View;

final class GestureAndButtonsBackClickListener implements View.OnClickListener {

	final GestureAndButtonsPrefActivity activity;
	GestureAndButtonsBackClickListener(GestureAndButtonsPrefActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
