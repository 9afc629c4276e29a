/*
 * Logs a click on an extra gesture preference and opens the gesture action dialog for that same
 * preference.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.LauncherSetting;

final class GestureAndButtonsExtraClickListener implements Preference.OnPreferenceClickListener {

	final GestureAndButtonsPrefActivity activity;
	GestureAndButtonsExtraClickListener(GestureAndButtonsPrefActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.logPreferenceEvent(preference);
		LauncherSetting.showGestureActionDialog(activity, preference);
		// The click is reported as unhandled, so any default preference action still runs.
		return false;
	}
}
