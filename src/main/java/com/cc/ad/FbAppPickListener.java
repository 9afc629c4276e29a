/*
 * Completion callback for the app-pick request built in getAppPicks. On success it marks LOADED,
 * records the update time, schedules FbAppPickResetTask for two hours later and prefetches each
 * ad's image with Picasso. On failure it marks FAILED, so the next getAppPicks call starts a new
 * request.
 */
package com.cc.ad;

import com.cc.launcher.util.TimerUtils;

import java.util.Timer;

final class FbAppPickListener implements com.facebook.ads.aj {
	
	final FbAdManager manager;
	
	FbAppPickListener(final FbAdManager facebookAdManager) {
		manager = facebookAdManager;
	}

    @Override
    public final void a() {
        manager.mAppPickState = AdLoadState.LOADED;
        // determine the next refresh
        if (manager.mAppTimer != null || manager.mAppTimerTask != null) {
            // The earlier timer and task go to TimerUtils.cancelTimer before the fields are
            // overwritten.
            TimerUtils.cancelTimer(manager.mAppTimer, manager.mAppTimerTask);
        }
        
        manager.mAppTimer = new Timer();
        manager.mAppTimerTask = new FbAppPickResetTask(this);
        FbAdManager.saveUpdateTime(manager.mAppContext, System.currentTimeMillis());
        // 1000 * 3600 * 2 = 7,200,000 ms, which is two hours.
        manager.mAppTimer.schedule(manager.mAppTimerTask, 1000 * 3600 * 2);
    
        if (manager.mAppPickAd != null && manager.mAppPickAd.b() > 0) {
            for (int i = 0; i < manager.mAppPickAd.b(); ++i) {
                final com.facebook.ads.q fbAd = manager.mAppPickAd.c();
                if (fbAd != null) {
                    // fetch fills Picasso's cache with the same value that getAppPicks later loads
                    // into each AdAppPick.
                    com.squareup.picasso.Picasso.with(manager.mAppContext).load(fbAd.e().a()).fetch();
                }
            }
        }
    }

    @Override
    public final void a(com.facebook.ads.g error) {
        manager.mAppPickState = AdLoadState.FAILED;
    }

}
