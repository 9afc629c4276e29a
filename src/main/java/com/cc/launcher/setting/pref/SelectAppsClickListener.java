/*
 * Logs a click and opens the app picker, preloaded with the hidden-app list parsed from
 * AppSettings. The picked apps come back under REQUEST_HIDDEN_APPS.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.ChoseAppsActivity;
import com.cc.launcher.LauncherSetting;
import com.cc.launcher.R;
import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.util.AppListUtils;

final class SelectAppsClickListener implements Preference.OnPreferenceClickListener {

	final CommonSecurityAndPrivacyPrefActivity activity;
	SelectAppsClickListener(CommonSecurityAndPrivacyPrefActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.logPreferenceEvent(preference);
		// The picker's title comes from the pref_common_select_application_title string resource.
		ChoseAppsActivity.startForResult(activity,
			AppListUtils.parseAppList(AppSettings.getHiddenApps(activity)), 
			"com.cc.launcher;",
			activity.getString(R.string.pref_common_select_application_title), 
			CommonSecurityAndPrivacyPrefActivity.REQUEST_HIDDEN_APPS);
		// Returning true marks the click as handled.
		return true;
	}
}
