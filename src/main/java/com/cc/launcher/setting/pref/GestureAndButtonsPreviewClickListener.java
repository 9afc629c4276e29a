/*
 * Logs a click on a gesture preview preference and opens the gesture action dialog for the
 * preference that was clicked.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.LauncherSetting;

final class GestureAndButtonsPreviewClickListener implements Preference.OnPreferenceClickListener {

	final GestureAndButtonsPrefActivity activity;
	GestureAndButtonsPreviewClickListener(GestureAndButtonsPrefActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.logPreferenceEvent(preference);
		LauncherSetting.showGestureActionDialog(activity, preference);
        // Returning false means the click is not consumed here, so the preference's default action
        // can also run.
        return false;
	}
}
