/*
 * Logs the click, builds a new SidebarController for the activity, stores it in the activity's
 * sidebarController field and shows it.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.LauncherSetting;
import com.cc.sidebar.ui.SidebarController;

final class SidebarLaunchClickListener implements Preference.OnPreferenceClickListener {

	final SidebarInlauncherAndEverywherePrefActivity activity;
	SidebarLaunchClickListener(SidebarInlauncherAndEverywherePrefActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		LauncherSetting.logPreferenceEvent(preference);
		// Each click creates a new controller and replaces the previously stored reference.
		activity.sidebarController = new SidebarController(activity);
		activity.sidebarController.show();
		// Returning false lets default preference click handling continue.
		return false;
	}
}
