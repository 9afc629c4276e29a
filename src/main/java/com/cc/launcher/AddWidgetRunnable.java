/*
 * Finishes adding an app widget by handing the pending container and screen, the host view and
 * mPendingAddWidgetInfo to completeAddAppWidget. It then leaves spring-loaded drag mode.
 */
package com.cc.launcher;

import android.appwidget.AppWidgetHostView;

final class AddWidgetRunnable implements Runnable {

    private final int appWidgetId;
    private final AppWidgetHostView hostView;
    private final int successfulDrop;
    final Launcher launcher;
    
    AddWidgetRunnable(Launcher launcher, int appWidgetId, AppWidgetHostView hostView, int successfulDrop) {
        super();
        this.launcher = launcher;
        this.appWidgetId = appWidgetId;
        this.hostView = hostView;
        this.successfulDrop = successfulDrop;
    }

    public final void run() {
        // mPendingAddInfo is read when run is called, not at construction, so it must still hold
        // this widget's target at that time.
        launcher.completeAddAppWidget(
                appWidgetId,
                launcher.mPendingAddInfo.container,
                launcher.mPendingAddInfo.screen, hostView, launcher.mPendingAddWidgetInfo);
        // Any nonzero successfulDrop is passed on as true.
        launcher.exitSpringLoadedDragModeDelayed(successfulDrop != 0, false, null);
    }
}
