/*
 * Logs a click on a desktop screen preference and asks the owning activity to show its screen
 * manager. The click is always reported as handled.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

final class DesktopScreenActionClickListener implements Preference.OnPreferenceClickListener {

	final DesktopScreenManagementPrefActivity activity;
	DesktopScreenActionClickListener(DesktopScreenManagementPrefActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		DesktopScreenManagementPrefActivity.logPreferenceEvent(preference);
        activity.showScreenManager();
        return true;
	}
}
