/*
 * Logs a click and branches on whether a lock pattern is stored. With no pattern it starts guest
 * mode setup; otherwise it asks for the current pattern, with the result tagged
 * CommonPrefActivity.REQUEST_UNLOCK.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.LauncherSetting;
import com.cc.launcher.locker.UnlockPatternActivity;
import com.cc.launcher.setting.data.AppSettings;

final class LockPatternClickListener implements Preference.OnPreferenceClickListener {

	final CommonPrefActivity activity;
	LockPatternClickListener(CommonPrefActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.logPreferenceEvent(preference);
		String pattern = AppSettings.getLockPattern(activity);
		// A null pattern and an empty string both count as no pattern.
		if(pattern == null || pattern.isEmpty()){
			LauncherSetting.startGuestModeSetup(activity);
		} else {
			UnlockPatternActivity.startForResult(activity, CommonPrefActivity.REQUEST_UNLOCK, null, null);
		}

		// Returning false means the preference's own click handling may still run.
		return false;
	}
}
