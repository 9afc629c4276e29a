/*
 * An AsyncTask that reads total and available memory in the background and shows them on a
 * CleanupToolView. The static show method is the shared display step, which FastCleanTask also
 * calls after a clean.
 */
package com.cc.slidingmenu;

import android.os.AsyncTask;

import com.cc.cleanupwidget.CleanupWidgetHelper;
import com.cc.cleanupwidget.MemoryFormatter;
import com.cc.launcher.R;

/**
 * Shows how much memory is used and free.
 */
final class MemoryStatusTask extends AsyncTask {

	final CleanupToolView view;
	private long total;

	MemoryStatusTask(CleanupToolView view) {
		this.view = view;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		total = CleanupWidgetHelper.getTotalMemory();
		return CleanupWidgetHelper.getAvailableMemory(view.context);
	}

	@Override
	protected final void onPostExecute(Object result) {
		show(view, total, (Long) result);
	}

	/** Shows the memory used, the memory free and the used share. */
	static void show(CleanupToolView view, long total, long available) {
		view.memoryAvailable = available;
		// Used memory is total minus available: 4000 MB and 1500 MB give 2500 MB used.
		view.memoryUsed = total - available;
		view.usedMemView.setText(view.context.getString(R.string.cleaner_widget_memory_used,
				MemoryFormatter.formatSize((long) view.memoryUsed)));
		view.lastMemView.setText(view.context.getString(R.string.cleaner_widget_memory_free,
				MemoryFormatter.formatSize(available)));
		// With a zero total there is no share, so the bar keeps its old value. Otherwise the share
		// is rounded to a whole percent: 2500 of 4000 is 62.5, which sets 63.
		if (total > 0) {
			view.memoryProgress.setProgress(Math.round(100f * view.memoryUsed / total));
		}
	}
}
