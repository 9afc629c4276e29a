/*
 * Makes the widget host create a LauncherAppWidgetHostView for every widget it builds a view for,
 * so each widget on the desktop sits in the launcher's own view type.
 */
package com.cc.launcher;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/**
 * The launcher's widget host; its views are LauncherAppWidgetHostViews.
 */
public class LauncherAppWidgetHost extends AppWidgetHost {

    public LauncherAppWidgetHost(Context context, int hostId) {
        super(context, hostId);
    }

    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        // The widget id and provider info go unused here; every widget gets the same view, built
        // only from the context.
        return new LauncherAppWidgetHostView(context);
    }
}
