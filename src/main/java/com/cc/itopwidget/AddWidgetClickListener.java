/*
 * Handles a tap on an addable widget preview by passing the widget's provider, its current and
 * minimum cell spans and its widget id to the launcher's add-widget call.
 */
package com.cc.itopwidget;

import android.content.Context;
import android.view.View;

import com.cc.launcher.Launcher;
import com.cc.launcher.LauncherAppWidgetInfo;

final class AddWidgetClickListener implements View.OnClickListener{
    final AddableWidgetView widget;
    private final Context context;
    
    AddWidgetClickListener(AddableWidgetView widget, Context context) {
        super();
        this.widget = widget;
        this.context = context;
    }
    @Override
    public final void onClick(View view) {
        // The view's tag must be a LauncherAppWidgetInfo, or this cast throws ClassCastException.
        LauncherAppWidgetInfo mInfo = (LauncherAppWidgetInfo) widget.getTag();
        // When the preview has no provider, nothing is sent.
        if (widget.provider != null) {
            Launcher.sendAddAppCustomWidget(this.context, widget.provider, 
            		new int[] {mInfo.spanX, mInfo.spanY}, new int[] {mInfo.minSpanX, mInfo.minSpanY}, mInfo.appWidgetId);
        }
    }
}
