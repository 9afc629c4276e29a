/*
 * Runs whenever the overlay notice dialog closes, by any button or by dismissal. If the handle
 * preference exists, it unchecks the preference and writes sidebar-everywhere as false.
 */
package com.cc.launcher.setting.pref;

import android.content.DialogInterface;

import com.cc.launcher.LauncherSetting;

final class SidebarEverywhereDismissListener implements DialogInterface.OnDismissListener {

	final SidebarEverywhereChangeListener owner;
	SidebarEverywhereDismissListener(SidebarEverywhereChangeListener owner) {
		this.owner = owner;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Set back sidebar everywhere to false.
		if(owner.activity.enableHandlePref != null) {
			// The box is unchecked and the setting is cleared together, so the two never disagree
			// after the dialog closes.
			owner.activity.enableHandlePref.setChecked(false);
			LauncherSetting.setSidebarEverywhere(owner.activity, false);
		}
	}
}
