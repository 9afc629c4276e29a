/*
 * Records an analytics event when the paired checkbox is checked after the click. It changes no
 * setting itself, and it always reports the click as handled.
 */
package com.cc.launcher.setting.pref;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.cc.launcher.util.EventLogger;

final class KidsZoneClickListener implements Preference.OnPreferenceClickListener {

	final CommonSecurityAndPrivacyPrefActivity activity;
	final private CheckBoxPreference checkBoxPreference;
	KidsZoneClickListener(CommonSecurityAndPrivacyPrefActivity activity, CheckBoxPreference checkBoxPreference) {
		this.activity = activity;
		this.checkBoxPreference = checkBoxPreference;
	}
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Log kid zone setting
		if(checkBoxPreference.isChecked()){
			// Nothing is logged when the box has just been unchecked.
			EventLogger.logEvent("KidsZone","enableKidsZone");
		}
		return true;
	}
}
