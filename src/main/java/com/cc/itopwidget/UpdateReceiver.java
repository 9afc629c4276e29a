/*
 * Redraws the widget's memory usage when the boost update broadcast arrives. CleanupWidgetView
 * registers it while visible, and ProgressRunnable sends the broadcast after a boost.
 */
package com.cc.itopwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class UpdateReceiver extends BroadcastReceiver {

	final CleanupWidgetView widget;

	UpdateReceiver(CleanupWidgetView cleanupWidgetView) {
		super();
		this.widget = cleanupWidgetView;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (TextUtils.equals(intent.getAction(), "com.cc.launcher.ACTION_ITOP_BOOST_CLEAR_UPDATA")) {
			this.widget.updateProgress();
		}
	}
}
