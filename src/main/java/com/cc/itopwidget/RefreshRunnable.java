/*
 * CleanupWidgetView posts this a second after it becomes visible, to redraw memory usage through
 * updateProgress.
 */
package com.cc.itopwidget;

final class RefreshRunnable implements Runnable {

	final CleanupWidgetView widget;

	RefreshRunnable(CleanupWidgetView w) {
		super();
		this.widget = w;
	}

	@Override
	public final void run() {
		this.widget.updateProgress();
	}
}
