/*
 * Acts only once BindWidgetRunnable has bound the pending id, meaning the state is 1. It creates
 * the host view for that id, stores it in widget.boundWidget and moves the state to 2, so a second
 * run creates nothing. The view is then added invisibly to the drag layer.
 */
package com.cc.launcher;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.view.View;

final class CreateWidgetViewRunnable implements Runnable {
    final AppsCustomizePagedView pagedView;
    private final AppWidgetProviderInfo info;
    private final PendingAddWidgetInfo widget;

    CreateWidgetViewRunnable(AppsCustomizePagedView pagedview, AppWidgetProviderInfo info, PendingAddWidgetInfo widget) {
        this.pagedView = pagedview;
        this.info = info;
        this.widget = widget;
    }

    @Override
    public final void run() {
        if (pagedView.widgetBindState == 1) {
            AppWidgetHostView create = pagedView.launcher.getAppWidgetHost().createView(pagedView.getContext(), pagedView.pendingWidgetId, this.info);
            widget.boundWidget = create;
            pagedView.widgetBindState = 2;
            create.setVisibility(View.INVISIBLE);
            // The size is the workspace's estimate for the widget's spans, placed at a custom
            // position of 0,0.
            int[] minSpanXY = pagedView.launcher.getWorkspace().estimateItemSize(widget.spanX, widget.spanY, false);
            DragLayer.LayoutParams lp = new DragLayer.LayoutParams(minSpanXY[0], minSpanXY[1]);
            lp.y = 0;
            lp.x = 0;
            lp.customPosition = true;
            create.setLayoutParams(lp);
            pagedView.launcher.getDragLayer().addView(create);
        }

    }
}
