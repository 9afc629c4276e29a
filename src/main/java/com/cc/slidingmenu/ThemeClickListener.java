/*
 * Click handler for a sidebar settings button that calls Launcher.showIconTheme with the row's
 * context, which must be a Launcher or the cast throws ClassCastException.
 */
package com.cc.slidingmenu;

import android.view.View;

import com.cc.launcher.Launcher;

/**
 * The sidebar's theme button opens the theme store.
 */
final class ThemeClickListener implements View.OnClickListener {

	final SidebarSettingsContainerView view;

	ThemeClickListener(SidebarSettingsContainerView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		Launcher.showIconTheme((Launcher) view.context);
	}
}
