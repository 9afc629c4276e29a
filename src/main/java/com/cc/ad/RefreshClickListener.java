/*
 * Click handler for the recommend activity. It removes the current localPicks from items and asks
 * com.zz.batmobi.d.a for new ads, with a BatRefreshListener to put the result back on top. It then
 * posts message 101 to picksHandler after five seconds and moves the switcher back one view.
 */
package com.cc.ad;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

    final AdAppRecommendActivity activity;

    RefreshClickListener(final AdAppRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Does nothing until the switcher exists.
        if (activity.switcher != null) {
            activity.items.removeAll(activity.localPicks);
            com.zz.batmobi.d.a(new BatRefreshListener(this), activity);
            activity.picksHandler.sendEmptyMessageDelayed(101, 5000);
            activity.switcher.showPrevious();
        }
    }

}
