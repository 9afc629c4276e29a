/*
 * Starts NotificationToolbarService with the same action each time. An operation extra of 8 is
 * sent when the preference turns on and 9 when it turns off. The change is always accepted.
 */
package com.cc.launcher.setting.pref;

import android.content.Intent;
import android.preference.Preference;

import com.cc.notificationtoolbar.NotificationToolbarService;

final class NotificationToolbarChangeListener implements Preference.OnPreferenceChangeListener{

	final CommonPrefActivity activity;
	NotificationToolbarChangeListener(CommonPrefActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// newValue is cast to Boolean, so a value of another type throws ClassCastException and
		// null throws when unboxed.
		if((Boolean) newValue) {
			Intent intent = new Intent(activity.getApplicationContext(), NotificationToolbarService.class);
			intent.setAction("com.cc.launcher.ACTION_NOTIFICATION_TOOLBAR");
			// Operation code 8 goes with the true branch.
			intent.putExtra("extra_tools_notify_operation", 8);
			activity.startService(intent);
		} else {
			Intent intent = new Intent(activity.getApplicationContext(), NotificationToolbarService.class);
			intent.setAction("com.cc.launcher.ACTION_NOTIFICATION_TOOLBAR");
			// Operation code 9 goes with the false branch; only this extra differs from the true
			// branch.
			intent.putExtra("extra_tools_notify_operation", 9);
			activity.startService(intent);
		}

		return true;
	}
}
