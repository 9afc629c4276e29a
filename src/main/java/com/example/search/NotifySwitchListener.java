/*
 * Turns a notification toolbar on or off to match the cb_open_notify checkbox on each click. It
 * starts a service in the app's own package with extra_tools_notify_operation set to 8 for on or 9
 * for off, and saves the choice. The action name and where the choice is stored depend on which of
 * two package names the app runs under. For any other package, nothing is started or saved. In
 * every case b.b is called at the end with the context and a fixed tag.
 */
package com.example.search;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.c.a.b;
import com.example.search.model.NotificationPrefs;

final class NotifySwitchListener implements View.OnClickListener {
	private final SearchActivity activity;

	NotifySwitchListener(SearchActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.mContext.getPackageName().equals("com.inew.launcher")) {
			if (activity.cb_open_notify.isChecked()) {
				Intent i_start = new Intent("com.inew.ACTION_NOTIFICATION").setPackage(activity.mContext.getPackageName()).putExtra("extra_tools_notify_operation", 8);
				activity.mContext.startService(i_start);
				// commit() writes synchronously, so the stored flag matches the service request
				// before onClick returns.
				PreferenceManager.getDefaultSharedPreferences(activity.mContext).edit().putBoolean("pref_set_notification", true).commit();
			} else {
				Intent i_stop = new Intent("com.inew.ACTION_NOTIFICATION").setPackage(activity.mContext.getPackageName()).putExtra("extra_tools_notify_operation", 9);
				activity.mContext.startService(i_stop);
				PreferenceManager.getDefaultSharedPreferences(activity.mContext).edit().putBoolean("pref_set_notification", false).commit();
			}
		} else if (activity.mContext.getPackageName().equals("com.cc.launcher"))
			try {
				Intent i_cc = new Intent();
				i_cc.setAction("com.cc.launcher.ACTION_NOTIFICATION_TOOLBAR");
				i_cc.setPackage(activity.mContext.getPackageName());
				if (activity.cb_open_notify.isChecked()) {
					i_cc.putExtra("extra_tools_notify_operation", 8);
					activity.mContext.startService(i_cc);
					// This branch saves through NotificationPrefs under its own key, not through
					// the default shared preferences used above.
					NotificationPrefs.putBoolean(activity.mContext, "pref_enable_notification_toolbar", true);
				} else {
					i_cc.putExtra("extra_tools_notify_operation", 9);
					activity.mContext.startService(i_cc);
					NotificationPrefs.putBoolean(activity.mContext, "pref_enable_notification_toolbar", false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		b.b(activity.mContext, "search_SE_toolbar");
	}
}
