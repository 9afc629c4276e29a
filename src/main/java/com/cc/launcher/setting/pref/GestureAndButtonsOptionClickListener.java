/*
 * Logs a click on a gesture option preference and opens the gesture action dialog, passing the
 * clicked preference through.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.LauncherSetting;

final class GestureAndButtonsOptionClickListener implements Preference.OnPreferenceClickListener {

	final GestureAndButtonsPrefActivity activity;
	GestureAndButtonsOptionClickListener(GestureAndButtonsPrefActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.logPreferenceEvent(preference);
		LauncherSetting.showGestureActionDialog(activity, preference);
		// Returning false lets default preference click handling continue after the dialog is
		// shown.
		return false;
	}
}
