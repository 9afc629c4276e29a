/*
 * Dialog button handler that starts the activity's action request with the request code fixed at
 * construction. It ignores which button was pressed.
 */
package com.cc.launcher.setting.pref;

import android.content.DialogInterface;

final class GestureAndButtonsConfirmClickListener implements DialogInterface.OnClickListener {

	final GestureAndButtonsPrefActivity activity;
	final private int requestCode;
	GestureAndButtonsConfirmClickListener(GestureAndButtonsPrefActivity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActionRequest(activity, requestCode);
	}
}
