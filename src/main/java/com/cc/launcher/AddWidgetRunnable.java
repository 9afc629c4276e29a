package com.cc.launcher;

import android.appwidget.AppWidgetHostView;

final class AddWidgetRunnable implements Runnable {

    private final int appWidgetId;
    private final AppWidgetHostView hostView;
    private final int spanFlag;
    final Launcher launcher;
    
    AddWidgetRunnable(Launcher launcher0, int i, AppWidgetHostView appwidgethostview, int j) {
        super();
        launcher = launcher0;
        appWidgetId = i;
        hostView = appwidgethostview;
        spanFlag = j;
    }

    public final void run() {
        // Container and screen are read from mPendingAddInfo when this runs, not when it is
        // constructed.
        launcher.completeAddAppWidget(
                appWidgetId,
                launcher.mPendingAddInfo.container,
                launcher.mPendingAddInfo.screen, hostView, launcher.mPendingAddWidgetInfo);
        // Any nonzero spanFlag is passed on as true.
        launcher.exitSpringLoadedDragModeDelayed(spanFlag != 0, false, null);
    }
}
