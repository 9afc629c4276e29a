/*
 * Negative-button handler for the overlay notice that unchecks the handle preference when it
 * exists and is checked.
 */
package com.cc.launcher.setting.pref;

import android.content.DialogInterface;

final class SidebarEverywhereCancelListener implements DialogInterface.OnClickListener {

	final SidebarEverywhereChangeListener owner;
	SidebarEverywhereCancelListener(SidebarEverywhereChangeListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Set back sidebar everywhere to false.
		if(owner.activity.enableHandlePref != null
			&& owner.activity.enableHandlePref.isChecked()) {
			// Only the checkbox changes here. The dismiss listener, which also runs when the
			// dialog closes, writes the setting as false.
			owner.activity.enableHandlePref.setChecked(false);
		}
	}
}
