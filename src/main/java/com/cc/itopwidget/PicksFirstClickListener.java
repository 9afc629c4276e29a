/*
 * Opens a top item in PicksFirstView, read from the tapped view's tag, through
 * PicksShowAllActivity.openItem. It then logs the tap with EventLogger when the first view's
 * fromType is 101, and with LauncherSetting otherwise.
 */
package com.cc.itopwidget;

import android.view.View;

import com.cc.launcher.LauncherSetting;
import com.cc.launcher.util.EventLogger;

final class PicksFirstClickListener implements View.OnClickListener {

	final PicksFirstView view;

	PicksFirstClickListener(PicksFirstView view) {
		super();
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		PickItem pickItem = (PickItem) view.getTag();
		PicksShowAllActivity.openItem(this.view.activity, pickItem);
		switch (this.view.fromType) {
			case 101:
				EventLogger.logEvent("iTopPlay", "appPicks:" + pickItem.title);
				break;
			default:
				LauncherSetting.reportEvent("clickInsideItem", pickItem.title);
				break;
		}
	}
}
