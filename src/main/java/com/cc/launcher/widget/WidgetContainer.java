/*
 * A LinearLayout holding one app widget view, created by the launcher's gesture widget host from
 * the given widget id and provider info, on a grey background.
 */
package com.cc.launcher.widget;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.widget.LinearLayout;

import com.cc.launcher.Launcher;
import com.cc.launcher.R;

public final class WidgetContainer extends LinearLayout {
	private AppWidgetHost widgetHost;
	private int widgetIndex = -1;
	private Launcher launcher;
	private int animDuration;

	public WidgetContainer(Context context, int widgetId, AppWidgetProviderInfo providerInfo) {
		super(context);
		// The context must be a Launcher; any other context makes this cast throw
		// ClassCastException.
		launcher = (Launcher) context;
		widgetHost = launcher.getGestureWidgetHost();
		animDuration = getResources().getInteger(R.integer.config_folderAnimDuration);
		AppWidgetHostView widgetView = widgetHost.createView(launcher, widgetId, providerInfo);
		addView(widgetView);
		setBackgroundColor(0xffaaaaaa);
	}
}
