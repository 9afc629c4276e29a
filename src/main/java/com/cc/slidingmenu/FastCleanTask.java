/*
 * An AsyncTask that raises the view's cleaning flag before it runs and lowers it when done. In the
 * background it reads total and available memory, cleans, and reads available memory again.
 * onPostExecute shows the figures through MemoryStatusTask.show and then reports the freed amount.
 */
package com.cc.slidingmenu;

import android.os.AsyncTask;

import com.cc.cleanupwidget.CleanupWidgetHelper;
import com.cc.cleanupwidget.MemoryFormatter;
import com.cc.launcher.R;

/**
 * Ends the other apps' background processes, then shows the memory used now and what was freed.
 */
final class FastCleanTask extends AsyncTask {

	final CleanupToolView view;
	private long before;
	/**
	 * before and total are written in doInBackground and read in onPostExecute, which AsyncTask
	 * runs after it.
	 */
	private long total;

	FastCleanTask(CleanupToolView view) {
		this.view = view;
	}

	@Override
	protected final void onPreExecute() {
		view.cleaning = true;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		total = CleanupWidgetHelper.getTotalMemory();
		before = CleanupWidgetHelper.getAvailableMemory(view.context);
		CleanupWidgetHelper.cleanMemory(view.context);
		return CleanupWidgetHelper.getAvailableMemory(view.context);
	}

	@Override
	protected final void onPostExecute(Object result) {
		long available = (Long) result;
		MemoryStatusTask.show(view, total, available);
		view.lastCleanTime = System.currentTimeMillis();
		// This text replaces the free-memory line that show() just set. Freed is the gain in
		// available memory, floored at 0: 300 MB before and 420 MB after gives 120 MB, and a drop
		// gives 0.
		view.lastMemView.setText(view.context.getString(R.string.sidebar_memory_freed,
				MemoryFormatter.formatSize(Math.max(0, available - before))));
		view.cleaning = false;
	}
}
