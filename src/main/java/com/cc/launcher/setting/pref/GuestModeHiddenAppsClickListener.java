/*
 * Click handler for the guest-mode hidden-apps row. It logs the click, then opens the app picker
 * seeded with the parsed guest-mode list and titled for guest mode. The request code is 71, so the
 * activity stores the returned selection as the guest list rather than the main hidden list.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.ChoseAppsActivity;
import com.cc.launcher.LauncherSetting;
import com.cc.launcher.R;
import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.util.AppListUtils;

final class GuestModeHiddenAppsClickListener implements Preference.OnPreferenceClickListener {

	final CommonSecurityAndPrivacyPrefActivity activity;
	GuestModeHiddenAppsClickListener(CommonSecurityAndPrivacyPrefActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.logPreferenceEvent(preference);
		// This is the same picker, seeded with the guest-mode hidden list. Request code 71 lets
		// the activity tell the two results apart.
		ChoseAppsActivity.startForResult(activity,
			AppListUtils.parseAppList(AppSettings.getGuestModeHiddenApps(activity)),
			"com.cc.launcher;",
			activity.getString(R.string.pref_common_set_hidden_apps_for_guest_mode_title),
			CommonSecurityAndPrivacyPrefActivity.REQUEST_GUEST_MODE_HIDDEN_APPS);
		// Returning true marks the click as handled.
		return true;
	}
}
