/*
 * Logs a click on an advanced gesture preference and opens the gesture action dialog for that
 * preference.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.LauncherSetting;

final class GestureAndButtonsAdvancedClickListener implements Preference.OnPreferenceClickListener {

	final GestureAndButtonsPrefActivity activity;
	GestureAndButtonsAdvancedClickListener(GestureAndButtonsPrefActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.logPreferenceEvent(preference);
		LauncherSetting.showGestureActionDialog(activity, preference);
		// Returning false reports the click as unhandled, so the preference's default click
		// behaviour, such as an attached intent, can still run.
		return false;
	}
}
