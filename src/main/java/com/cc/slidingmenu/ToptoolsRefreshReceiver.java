/*
 * Broadcast receiver that ignores the intent's contents and asks its iToptoolsContainerView to
 * refresh on each broadcast it receives.
 */
package com.cc.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ToptoolsRefreshReceiver extends BroadcastReceiver {
	final iToptoolsContainerView toolsView;

	ToptoolsRefreshReceiver(iToptoolsContainerView view) {
		toolsView = view;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		toolsView.refresh();
	}

}
