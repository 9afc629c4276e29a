/*
 * Click listener that passes its SidebarSettingsContainerView to the static requestSettings call
 * on every tap.
 */
package com.cc.slidingmenu;

import android.content.Context;
import android.view.View;

/**
 * The sidebar's settings button asks for the launcher settings.
 */
final class SettingClickListener implements View.OnClickListener {

	final SidebarSettingsContainerView view;
	final Context context;

	SettingClickListener(SidebarSettingsContainerView view, Context context) {
		this.view = view;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		SidebarSettingsContainerView.requestSettings(view);
	}
}
