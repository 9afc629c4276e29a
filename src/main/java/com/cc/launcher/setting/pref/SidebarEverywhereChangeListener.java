/*
 * Handles turning sidebar-everywhere on or off. Turning it on while the handle box is unchecked
 * writes the setting at once. The exception is Marshmallow and later without overlay permission,
 * where a notice dialog offers the permission screen and its cancel and dismiss listeners uncheck
 * the box. Turning it off writes the setting only when the box is checked. The change is always
 * accepted.
 */
package com.cc.launcher.setting.pref;

import android.app.AlertDialog;
import android.preference.Preference;
import android.provider.Settings;

import com.cc.launcher.LauncherFeatureFlags;
import com.cc.launcher.LauncherSetting;
import com.cc.launcher.R;

final class SidebarEverywhereChangeListener implements Preference.OnPreferenceChangeListener {

	final SidebarInlauncherAndEverywherePrefActivity activity;
	SidebarEverywhereChangeListener(SidebarInlauncherAndEverywherePrefActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(final Preference preference, Object newValue) {
        if((Boolean) newValue) {
			// When the handle box is already checked, turning on does nothing except accept the
			// change.
			if(!activity.enableHandlePref.isChecked()) {
				// After marshmallow we need to explicitly request the permission for overlay.
				if(LauncherFeatureFlags.ATLEAST_MARSHMALLOW) {
					LauncherSetting.logPreferenceEvent(preference);
					// Without overlay permission the setting is not written here, and the dialog's
					// listeners decide what happens next.
					if(!Settings.canDrawOverlays(activity)) {
						AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
						// Each listener receives this object and reaches the activity through its
						// activity field.
						dialog.setMessage(R.string.enable_sidebar_everywhere_notice)
							.setPositiveButton(R.string.confirm, new OverlayPermissionClickListener(this))
							.setNegativeButton(R.string.cancel, new SidebarEverywhereCancelListener(this))
							.setOnDismissListener(new SidebarEverywhereDismissListener(this))
							.show();
					} else {
						LauncherSetting.setSidebarEverywhere(activity, true);
					}
				} else {
					LauncherSetting.logPreferenceEvent(preference);
					LauncherSetting.setSidebarEverywhere(activity, true);
				}
			}
		} else {
			// Only call this when sidebar handle is enabled.
			if(activity.enableHandlePref.isChecked()) {
				LauncherSetting.logPreferenceEvent(preference);
				LauncherSetting.setSidebarEverywhere(activity, false);
			}
		}
		// Returning true lets the preference store the new value even while the permission dialog
		// is still open.
		return true;
	}
}
