/*
 * Allocates a widget id from the launcher's widget host and stores it in
 * pagedView.pendingWidgetId. On API 16 and above it then asks AppWidgetManager to bind the
 * widget's provider to that id, passing options when they are given. Only a successful bind sets
 * widgetBindState to 1, which CreateWidgetViewRunnable waits for.
 */
package com.cc.launcher;

import android.appwidget.AppWidgetManager;
import android.os.Build;
import android.os.Bundle;

final class BindWidgetRunnable implements Runnable {
    final AppsCustomizePagedView pagedView;
    private final Bundle options;
    private final PendingAddWidgetInfo widget;

    BindWidgetRunnable(AppsCustomizePagedView pagedview, Bundle options, PendingAddWidgetInfo widget) {
        this.pagedView = pagedview;
        this.options = options;
        this.widget = widget;
    }

    @Override
    public final void run() {
        this.pagedView.pendingWidgetId = this.pagedView.launcher.getAppWidgetHost().allocateAppWidgetId();
        // Below API 16 the id is allocated, but no bind is attempted and the state is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= 16) {
            if (this.options == null) {
                if (AppWidgetManager.getInstance(this.pagedView.launcher).bindAppWidgetIdIfAllowed(this.pagedView.pendingWidgetId, this.widget.componentName)) {
                    this.pagedView.widgetBindState = 1;
                }
            } else if (AppWidgetManager.getInstance(this.pagedView.launcher).bindAppWidgetIdIfAllowed(this.pagedView.pendingWidgetId, this.widget.componentName, this.options)) {
                this.pagedView.widgetBindState = 1;
            }
        }

    }
}
