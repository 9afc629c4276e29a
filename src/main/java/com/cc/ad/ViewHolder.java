/*
 * Caches a row's three views and the item it currently shows; RecommendAdapter keeps it as the
 * row's tag.
 */
package com.cc.ad;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

    TextView titleView;
    TextView summaryView;
    ImageView iconView;
    AppPickInfo item;
    final RecommendAdapter adapter;

    ViewHolder(RecommendAdapter recommendadapter) {
        adapter = recommendadapter;

    }
}
