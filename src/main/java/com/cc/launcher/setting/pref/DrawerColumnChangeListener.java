/*
 * Checks a new drawer column count from a list preference. It stores the count on the activity and
 * enables the drawer checkbox only when the count is 0.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.cc.launcher.LauncherSetting;

final class DrawerColumnChangeListener implements Preference.OnPreferenceChangeListener {

	final DrawerSortingPrefActivity activity;
	DrawerColumnChangeListener(DrawerSortingPrefActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		LauncherSetting.logPreferenceChange(preference, newValue);
		// The new value arrives as a String, and a non-numeric value makes parseInt throw.
		int columns = Integer.parseInt((String) newValue);
		// Choosing 3 first starts the test activity. The change is then rejected unless the
		// activity already holds 3; for example, going from 4 to 3 returns false and keeps 4.
		if(columns == 3) {
			DraggableGridViewPagerTestActivity.start(activity);
			if(activity.drawerColumns != 3) return false;
		}
		activity.drawerColumns = columns;
		// For example, 0 enables the checkbox and any other count disables it.
		activity.drawerCheckBoxPref.setEnabled(activity.drawerColumns == 0);			
		return true;
	}
}
