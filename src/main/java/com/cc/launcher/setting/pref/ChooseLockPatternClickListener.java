/*
 * Logs a click on the lock pattern preference and opens the pattern-choosing screen for a result.
 * The result comes back to the activity under CommonPrefActivity.REQUEST_CHOOSE_PATTERN.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.LauncherSetting;
import com.cc.launcher.locker.ChooseLockPattern;

final class ChooseLockPatternClickListener implements
		Preference.OnPreferenceClickListener {

	final CommonSecurityAndPrivacyPrefActivity activity;
	ChooseLockPatternClickListener(CommonSecurityAndPrivacyPrefActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.logPreferenceEvent(preference);
		ChooseLockPattern.startForResult(activity, CommonPrefActivity.REQUEST_CHOOSE_PATTERN);
        // Returning true marks the click as handled.
        return true;
	}
}
