/*
 * Handles message 101 on the handler's thread. When localPicks is null or empty, it advances
 * switcher if there is one. Otherwise it calls refreshPicks, then hideSwitcher, then
 * notifyDataSetChanged on picksAdapter. Other what values get only the base Handler behavior.
 */
package com.cc.ad;

import android.os.Handler;
import android.os.Message;

final class RecommendHandler extends Handler {
    final AdAppRecommendActivity activity;

    RecommendHandler(AdAppRecommendActivity pickActivity) {
        activity = pickActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 101:
                if (activity.localPicks == null || activity.localPicks.size() <= 0) {
                    if (activity.switcher != null) activity.switcher.showNext();
                    return;
                } else {
                    activity.refreshPicks();
                    activity.hideSwitcher();
                    activity.picksAdapter.notifyDataSetChanged();
                    return;
                }
        }
    }
}
