/*
 * Completion callback for the top-pick request from loadTopPicks. On success it marks LOADED,
 * saves the update time under the same key the app-pick listener uses and schedules
 * FbTopPickResetTask for two hours later. It then broadcasts the top-pick action. On failure it
 * marks FAILED, so getTopPickAd starts a new load.
 */
package com.cc.ad;

import android.content.Intent;

import com.cc.launcher.util.TimerUtils;

import java.util.Timer;

final class FbTopPickListener implements com.facebook.ads.aj {
	
	final FbAdManager manager;
	
	FbTopPickListener(final FbAdManager facebookAdManager) {
    	manager = facebookAdManager;
    }

    @Override
    public final void a() {
        manager.mTopPickState = AdLoadState.LOADED;
        // determine the next refresh
        if (manager.mTopTimer != null || manager.mTopTimerTask != null) {
        	TimerUtils.cancelTimer(manager.mTopTimer, manager.mTopTimerTask);
        }
        
        manager.mTopTimer = new Timer();
        manager.mTopTimerTask = new FbTopPickResetTask(this);
        FbAdManager.saveUpdateTime(manager.mAppContext, System.currentTimeMillis());
        manager.mTopTimer.schedule(manager.mTopTimerTask, 1000 * 3600 * 2);
        
        // Sent after the state is LOADED, so a receiver that calls getTopPickAd gets the ad rather
        // than null.
        manager.mAppContext.sendBroadcast(new Intent("com.cc.launcher.FB_TOP_AD_PICK_ACTION"));
    }

    @Override
    public final void a(com.facebook.ads.g error) {
        manager.mTopPickState = AdLoadState.FAILED;
    }

}
