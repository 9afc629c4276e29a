/*
 * While the activity's loading flag stays true, sleeps five seconds and then sends the
 * com.cc.launcher_FB_UPDATE_TOP_ITEM_ACTION broadcast.
 */
package com.cc.ad;

import android.content.Intent;

final class TopItemRefreshThread extends Thread {

    final AdAppRecommendActivity activity;

    TopItemRefreshThread(AdAppRecommendActivity pickActivity) {
        activity = pickActivity;
    }

    @Override
    public final void run() {
        while (activity.loading) {
            try {
                Thread.sleep(5000L);
            } catch (Exception e) {

            }
            activity.sendBroadcast(new Intent("com.cc.launcher_FB_UPDATE_TOP_ITEM_ACTION"));
        }
    }
}
