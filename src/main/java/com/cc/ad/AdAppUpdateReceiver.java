/*
 * Handles two broadcasts for an AdAppRecommendActivity and reads and writes that activity's fields
 * directly. The app-picks update action first calls refreshPicks, then puts the cached batAdPicks
 * back at the head of items and passes any loaded fb ad to addTopFbAds. Only after those changes
 * is the adapter notified. The top-item action moves the first-row pager on by one page.
 */
package com.cc.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class AdAppUpdateReceiver extends BroadcastReceiver {

    final AdAppRecommendActivity activity;

    AdAppUpdateReceiver(final AdAppRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (null == intent) {
            return;
        }
        if (TextUtils.equals(intent.getAction(), "com.cc.launcher.ACTION_UPDATE_APP_PICKS")) {
            // Nothing happens until the adapter exists, so an update that arrives before the list
            // is set up is dropped.
            if (activity.picksAdapter != null) {
                activity.refreshPicks();
                activity.firstFbAd = FbAdManager.getInstance(activity).getAppPickAd();
                // batAdPicks go back into items only when the activity has a batAdLoader.
                if (activity.batAdLoader != null && activity.items != null) {
                	if (activity.batAdPicks != null) {
            			activity.items.addAll(0, activity.batAdPicks);
            		}
                }
                // facebook
                if (activity.firstFbAd != null && activity.items != null) {
                    activity.addTopFbAds(activity.firstFbAd);
                }
                activity.picksAdapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals(intent.getAction(), "com.cc.launcher_FB_UPDATE_TOP_ITEM_ACTION")) {
            if (activity.fbFirstView != null && activity.fbPicks != null 
                    && activity.fbPicks.size() > 0) {
                // Example: on page 2 of 3 picks, pickIndex becomes 3 and 3 % 3 wraps the pager
                // back to page 0.
                activity.pickIndex = activity.fbFirstView.getCurrentPage() + 1;
                activity.fbFirstView.setCurrentPage(activity.pickIndex % activity.fbPicks.size());
            }
        }
    }

}
