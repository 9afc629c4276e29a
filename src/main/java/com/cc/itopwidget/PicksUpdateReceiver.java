/*
 * Refreshes PicksShowAllActivity on two broadcasts. An app picks update reloads the data and
 * redraws the list; a top item update advances the first view to the next top item, wrapping
 * around.
 */
package com.cc.itopwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class PicksUpdateReceiver extends BroadcastReceiver {

	final PicksShowAllActivity activity;

	PicksUpdateReceiver(PicksShowAllActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent != null) {
			if (TextUtils.equals(intent.getAction(), "com.cc.launcher.ACTION_UPDATE_APP_PICKS")) {
				if (activity.adapter != null) {
					activity.loadData();
					activity.adapter.notifyDataSetChanged();
				}
			} else if (TextUtils.equals(intent.getAction(), "com.cc.launcher.ACTION_UPDATE_PICKS_TOP_ITEM") && activity.firstView != null) {
				// Example: current index 2 with 3 top items gives topIndex 3, shown as index 0.
				// topIndex itself keeps growing, and getView takes it modulo the size.
				activity.topIndex = activity.firstView.getCurrentIndex() + 1;
				activity.firstView.setCurrentIndex(activity.topIndex % activity.topItems.size());
			}
		}
	}
}
