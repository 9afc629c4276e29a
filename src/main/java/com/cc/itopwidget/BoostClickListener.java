/*
 * Starts a boost when the widget is tapped, unless one is already running. It schedules the
 * press-down animation on the window's handler, starts the memory task and records a stats event.
 */
package com.cc.itopwidget;

import android.app.Activity;
import android.view.View;

import com.cc.http.StatsTracker;
import com.cc.launcher.Launcher;

final class BoostClickListener implements View.OnClickListener {

	final CleanupWidgetView widget;

	BoostClickListener(CleanupWidgetView cleanupWidgetView) {
		super();
		this.widget = cleanupWidgetView;
	}

	@Override
	public final void onClick(View view) {
		// MemoryLoadTask.onPreExecute sets boosting, and it is cleared when the fly animation
		// ends, so taps during that span do nothing.
		if (!CleanupWidgetView.boosting) {
			IconDownRunnable downRunnable = new IconDownRunnable(widget);
			// Any exception here is ignored so the boost still starts, for example when the
			// context is not an Activity or the decor view has no handler yet.
			try {
				((Activity) this.widget.context).getWindow().getDecorView().getHandler().removeCallbacks(downRunnable);
				((Activity) this.widget.context).getWindow().getDecorView().getHandler().postDelayed(downRunnable, Launcher.SCALE_ANIMATION_DELAYED);
			} catch (Exception e) {
			}
			this.widget.startMemoryTask();
			StatsTracker.onEvent(this.widget.context, "desktop_click_boost");
		}
	}
}
