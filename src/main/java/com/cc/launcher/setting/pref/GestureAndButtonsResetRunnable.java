/*
 * Runnable that resets the activity's gestures and then writes the gesture option as false.
 */
package com.cc.launcher.setting.pref;

import com.cc.launcher.setting.data.AppSettings;

final class GestureAndButtonsResetRunnable implements Runnable {

	final GestureAndButtonsPrefActivity activity;
	GestureAndButtonsResetRunnable(GestureAndButtonsPrefActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.resetGestures();
		// This runs after the reset, so the option is cleared only if resetGestures returns
		// without throwing.
		AppSettings.setGestureOption(activity, false);
	}
}
