/*
 * Receives batmobi ad results for the recommend activity. A list result goes through
 * AdHelper.toAdList, is stored as localPicks and is inserted at the head of items.
 */
package com.cc.ad;

import java.util.List;

final class BatAdLoadListener implements com.zz.batmobi.b {
    final AdAppRecommendActivity activity;

    BatAdLoadListener(final AdAppRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(String msg) {

    }

    @Override
    public final void a(List ads) {
        activity.localPicks = AdHelper.toAdList(ads);
        activity.items.addAll(0, activity.localPicks);
    }

}
