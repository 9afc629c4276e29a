/*
 * A dialog button listener that opens CommonPrefActivity from the launcher. The which argument is
 * ignored, so any button opens it.
 */
package com.cc.launcher;

import android.content.DialogInterface;

import com.cc.launcher.setting.pref.CommonPrefActivity;

final class CommonPrefOnClickListener implements DialogInterface.OnClickListener {

	final Launcher launcher;

	CommonPrefOnClickListener(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CommonPrefActivity.start(launcher);
	}
};
