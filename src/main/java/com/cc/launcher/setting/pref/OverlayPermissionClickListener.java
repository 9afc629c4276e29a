/*
 * Dialog button handler that gets an overlay-permission intent from OverlayPermissionIntents and
 * starts it from the owner's activity for a result.
 */
package com.cc.launcher.setting.pref;

import android.content.DialogInterface;
import android.content.Intent;

import com.kk.liblauncher.pinyin.OverlayPermissionIntents;

final class OverlayPermissionClickListener implements DialogInterface.OnClickListener {

	final SidebarEverywhereChangeListener owner;
	OverlayPermissionClickListener(SidebarEverywhereChangeListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = OverlayPermissionIntents.getManageOverlayIntent(owner.activity);
		// The result comes back to that activity's onActivityResult under request code 1234.
		owner.activity.startActivityForResult(intent, 1234);
	}
}
