/*
 * Receives battery broadcasts for an iToptoolsContainerView, storing the "level" extra in its
 * batteryLevel field and text, then refreshing its tools adapter.
 */
package com.cc.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryLevelReceiver extends BroadcastReceiver {
	final iToptoolsContainerView toolsView;

	BatteryLevelReceiver(iToptoolsContainerView view) {
		toolsView = view;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Nothing is stored until the view has its battery text.
		if (toolsView.batteryText == null)
			return;
		// A missing extra gives 0, shown as "0%".
		toolsView.batteryLevel  = intent.getIntExtra("level", 0);
		toolsView.batteryText.setText(toolsView.batteryLevel + "%");

		if (toolsView.toolsAdapter != null)
			toolsView.toolsAdapter.notifyDataSetChanged();

	}
}
