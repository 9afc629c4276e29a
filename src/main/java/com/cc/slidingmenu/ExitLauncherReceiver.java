/*
 * A BroadcastReceiver tied to one BaseActivity that finishes it on any broadcast it receives; the
 * filter it is registered with decides which ones arrive.
 */
package com.cc.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Ends the launcher activity when the exit broadcast arrives.
 */
final class ExitLauncherReceiver extends BroadcastReceiver {

	final BaseActivity activity;

	ExitLauncherReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
