/*
 * Gives the launcher its own widget view type; it adds no behaviour to AppWidgetHostView beyond
 * that type.
 */
package com.cc.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;

/**
 * A system widget's view on the desktop.
 */
public class LauncherAppWidgetHostView extends AppWidgetHostView {

    public LauncherAppWidgetHostView(Context context) {
        super(context);
    }
}
