/*
 * Opens the tapped row's PickItem, read from the view's tag, through
 * PicksShowAllActivity.openItem. It then logs the tap with EventLogger when the activity's
 * fromType is 101, and with LauncherSetting otherwise.
 */
package com.cc.itopwidget;

import android.view.View;

import com.cc.launcher.LauncherSetting;
import com.cc.launcher.util.EventLogger;

final class PicksAdapterClickListener implements View.OnClickListener {

	final PicksAdapter adapter;

	PicksAdapterClickListener(PicksAdapter picksAdapter) {
		super();
		this.adapter = picksAdapter;
	}

	@Override
	public final void onClick(View view) {
		PickItem pickItem = (PickItem) view.getTag();
		PicksShowAllActivity.openItem(this.adapter.activity, pickItem);
		switch (this.adapter.activity.fromType) {
			case 101:
				EventLogger.logEvent("iTopPlay", "appPicks:" + pickItem.title);
				break;
			default:
				LauncherSetting.reportEvent("clickInsideItem", pickItem.title);
				break;
		}
	}
}
