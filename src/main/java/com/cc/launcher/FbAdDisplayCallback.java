/*
 * Ad refresh callback for one desktop ad icon. When the number badge should show, it saves today's
 * day of year for adKey and posts a UI-thread redraw.
 */
package com.cc.launcher;

import java.util.Calendar;

import com.cc.launcher.setting.data.AppSettings;

final class FbAdDisplayCallback implements com.cc.ad.RefreshCallback {

	final FbIconUpdateTask outer;
	private final String adKey;
	private final BubbleTextView iconView;

	FbAdDisplayCallback(FbIconUpdateTask outer, String adKey,
			BubbleTextView iconView) {
		this.outer = outer;
		this.adKey = adKey;
		this.iconView = iconView;
	}

	@Override
	public final void onRefresh() {
		if (AppSettings.shouldShowAdNumber(outer.launcher.getApplicationContext(),
				adKey)) {
			AppSettings.saveAdDay(outer.launcher.getApplicationContext(),
					adKey,
					Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
			// The redraw must run on the UI thread because it touches the icon view.
			outer.launcher.runOnUiThread(new BubbleIconRefreshTask(this,
					iconView));
		}
	}

}
