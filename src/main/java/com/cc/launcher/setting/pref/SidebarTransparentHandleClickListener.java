/*
 * Click handler for the fully transparent handle checkbox. It turns the box's state into a stored
 * opacity and moves the opacity slider to match.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.setting.data.AppSettings;

final class SidebarTransparentHandleClickListener implements Preference.OnPreferenceClickListener {

	final SidebarInlauncherAndEverywherePrefActivity activity;
	SidebarTransparentHandleClickListener(SidebarInlauncherAndEverywherePrefActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// A checked transparency box maps to 0 and an unchecked one to 30; the opacity slider, if
		// present, is kept in step.
		int opacity;
		// The box has already toggled at this point, so checked means transparency was just turned
		// on.
		if(activity.transparentPref.isChecked()) {
			opacity = 0;
		} else {
			opacity = 30;
		}
		AppSettings.setSidebarTransparency(activity, opacity);
		if(activity.opacityPref != null) activity.opacityPref.setValue(opacity);
		// Returning false lets the preference's own click handling go on.
		return false;
	}
}
