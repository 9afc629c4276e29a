/*
 * Handles taps on type-1 rows. It takes the AppPickInfo from the clicked view's ViewHolder tag and
 * passes its sourceId as a string, an EmptyBatmobiListener and the application context to
 * com.zz.batmobi.d.a.
 */
package com.cc.ad;

import android.content.Context;
import android.view.View;

final class AppInstallClickListener implements android.view.View.OnClickListener {
    final RecommendAdapter adapter;

    AppInstallClickListener(RecommendAdapter recommendadapter) {
        adapter = recommendadapter;
    }

    @Override
    public final void onClick(View v) {
        final AppPickInfo item = ((ViewHolder) v.getTag()).item;
        final Context context = adapter.activity.getApplicationContext();
        com.zz.batmobi.d.a(String.valueOf(item.sourceId), new EmptyBatmobiListener(), context);
    }

}
