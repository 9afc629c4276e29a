package com.cc.ad;

import android.view.View;

final class DetailClickListener implements android.view.View.OnClickListener {
    final RecommendAdapter adapter;

    DetailClickListener(RecommendAdapter recommendadapter) {
        adapter = recommendadapter;
    }

    @Override
    public final void onClick(View v) {
        // Uses the item bound to this row, passing its market and track URLs to openAppStore.
        final AppPickInfo item = ((ViewHolder) v.getTag()).item;
        AdAppRecommendActivity.openAppStore(adapter.activity, item.marketUrl, item.trackUrl);
    }
}
