/*
 * Logs a click on a desktop preference and writes the desktop option as false through AppSettings,
 * but only when the paired checkbox is checked.
 */
package com.cc.launcher.setting.pref;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.cc.launcher.setting.data.AppSettings;

final class DesktopScreenClickListener implements Preference.OnPreferenceClickListener {

	final DesktopScreenManagementPrefActivity activity;
	final private CheckBoxPreference checkBoxPreference;
	DesktopScreenClickListener(DesktopScreenManagementPrefActivity activity, CheckBoxPreference checkBoxPreference) {
		this.activity = activity;
		this.checkBoxPreference = checkBoxPreference;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		DesktopScreenManagementPrefActivity.logPreferenceEvent(preference);
        // The state read here comes from the checkbox given to the constructor, not from the
        // clicked preference argument. When that checkbox is unchecked, the click is only logged.
        if(checkBoxPreference.isChecked()) {
            AppSettings.setDesktopOption(activity, false);
        }
        return true;
	}
}
