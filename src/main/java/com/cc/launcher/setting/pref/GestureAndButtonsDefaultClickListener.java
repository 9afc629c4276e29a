/*
 * Logs a click on a default gesture preference and opens the gesture action dialog for the clicked
 * preference.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.LauncherSetting;

final class GestureAndButtonsDefaultClickListener implements Preference.OnPreferenceClickListener {

	final GestureAndButtonsPrefActivity activity;
	GestureAndButtonsDefaultClickListener(GestureAndButtonsPrefActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.logPreferenceEvent(preference);
		LauncherSetting.showGestureActionDialog(activity, preference);
		// Returning false leaves the preference's own default click handling free to run.
		return false;
	}
}
