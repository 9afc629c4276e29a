/*
 * Ad retry callback for one desktop ad icon. It stamps the day the badge number is shown, redraws
 * the icon, and logs a click analytics event.
 */
package com.cc.launcher;

import com.analytics.agent.AnalyticsTracker;
import com.cc.launcher.setting.data.AppSettings;

import java.util.Calendar;
import java.util.HashMap;

final class FbAdClickCallback implements com.cc.ad.RetryCallback{

	final FbIconUpdateTask outer;
	private final String adKey;
	private final BubbleTextView iconView;

	FbAdClickCallback(FbIconUpdateTask outer, String adKey,
			BubbleTextView iconView) {
		this.outer = outer;
		this.adKey = adKey;
		this.iconView = iconView;
	}

	@Override
	public final void onRetry() {
		// When the number badge should show, today's day of year (1-366) is saved for adKey, and
		// the icon redraw is posted to the UI thread.
		if (AppSettings.shouldShowAdNumber(outer.launcher.getApplicationContext(),
				adKey)) {
			AppSettings.saveAdDay(outer.launcher.getApplicationContext(),
					adKey,
					Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
			// 更新广告数字
			outer.launcher.runOnUiThread(new BubbleIconRefreshAfterClickTask(this,
					iconView));
		}
		
		//统计FB点击广告
		HashMap<String, String> map = new HashMap<String, String>();
		// The analytics event is sent on every call, whether or not the badge was updated.
		map.put("type","open_right");
		AnalyticsTracker.onEvent(outer.launcher,"desktop_ad_click_para", map);

	}

}
