/*
 * Logs a drawer sorting change, then rewrites the preference summary from the new value using
 * SortSummaryFormatter. The change is accepted.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.LauncherSetting;
import com.cc.launcher.util.SortSummaryFormatter;

final class DrawerSortingChangeListener implements Preference.OnPreferenceChangeListener {

	final DrawerSortingPrefActivity activity;
	DrawerSortingChangeListener(DrawerSortingPrefActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		LauncherSetting.logPreferenceChange(preference, newValue);
		// The summary is built from newValue because the stored value only changes after this
		// listener returns true.
		preference.setSummary(
			SortSummaryFormatter.getSummary(activity, (String) newValue));
		return true;
	}
}
