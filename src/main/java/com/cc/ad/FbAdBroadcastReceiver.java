/*
 * Listens for two fb ad broadcasts on behalf of the recommend activity. The app-pick action takes
 * the loaded app-pick ad from FbAdManager, adds it at the top of items and redraws. The top-pick
 * action is sent by FbTopPickListener after a load; it takes the top-pick ad, calls com.c.a.b.a
 * with type reflash_fbad and passes the ad to addFbAds.
 */
package com.cc.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

final class FbAdBroadcastReceiver extends BroadcastReceiver {
	
    final AdAppRecommendActivity activity;
    
    FbAdBroadcastReceiver(final AdAppRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onReceive(final Context context, final Intent intent) {
        if ("com.cc.launcher.FB_AD_PICK_ACTION".equals(intent.getAction())) {
            // getAppPickAd returns null unless the state is LOADED, so nothing changes while a
            // load is running.
            activity.firstFbAd = FbAdManager.getInstance(activity).getAppPickAd();
            if (activity.firstFbAd != null && activity.items != null) {
                activity.addTopFbAds(activity.firstFbAd);
                if (activity.picksAdapter != null) {
                    activity.picksAdapter.notifyDataSetChanged();
                }
            }
        } else if ("com.cc.launcher.FB_TOP_AD_PICK_ACTION".equals(intent.getAction())) {
            // From NONE or FAILED, getTopPickAd starts a new load and returns null.
            activity.fbAd = FbAdManager.getInstance(activity).getTopPickAd();
            final HashMap hsMap = new HashMap();
            hsMap.put("type", "reflash_fbad");
            com.c.a.b.a(activity.getApplicationContext(), "apppicks_enter_ad_para", hsMap);
            if (activity.fbAd != null) {
                activity.addFbAds(activity.fbAd);
            }
        }
    }
	
}
