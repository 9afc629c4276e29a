package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.LauncherSetting;
import com.cc.launcher.setting.data.AppSettings;

final class SidebarModeChangeListener implements Preference.OnPreferenceChangeListener {

	final SidebarInlauncherAndEverywherePrefActivity activity;
	SidebarModeChangeListener(SidebarInlauncherAndEverywherePrefActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		LauncherSetting.logPreferenceChange(preference, newValue);
		// The value is a numeric string that may carry a decimal part, so "30.0" becomes 30.
		// Non-numeric text throws.
		int mode = (int) Float.parseFloat((String)newValue);
		AppSettings.setSidebarTransparency(activity, mode);
		// Any nonzero level conflicts with the fully transparent checkbox, so that box is
		// unchecked.
		if(mode != 0) {
			if(activity.transparentPref != null) {
				activity.transparentPref.setChecked(false);
			}
		}
		return true;
	}
}
