/*
 * Change handler for the sidebar handle opacity. It logs the change, stores the new level as an
 * int and unchecks the transparent-handle box for any nonzero level.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.LauncherSetting;
import com.cc.launcher.setting.data.AppSettings;

final class SidebarHandleOpacityChangeListener implements Preference.OnPreferenceChangeListener {

	final SidebarInlauncherAndEverywherePrefActivity activity;
	SidebarHandleOpacityChangeListener(SidebarInlauncherAndEverywherePrefActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		LauncherSetting.logPreferenceChange(preference, newValue);
		// The value is a numeric string that may carry a decimal part, so "30.0" becomes 30.
		// Non-numeric text throws.
		int opacity = (int) Float.parseFloat((String)newValue);
		// The cast truncates toward zero, so "0.4" stores 0 and leaves the checkbox as it is.
		AppSettings.setSidebarTransparency(activity, opacity);
		// Any nonzero level conflicts with the fully transparent checkbox, so that box is
		// unchecked.
		if(opacity != 0) {
			if(activity.transparentPref != null) {
				activity.transparentPref.setChecked(false);
			}
		}
		// Returning true lets the preference keep the new value.
		return true;
	}
}
