/*
 * Handles the batmobi reload that RefreshClickListener starts, replacing the activity's localPicks
 * at the head of items.
 */
package com.cc.ad;

import java.util.List;

final class BatRefreshListener implements com.zz.batmobi.b {

    final RefreshClickListener listener;

    BatRefreshListener(final RefreshClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void a(String msg) {

    }

    @Override
    public final void a(List ads) {
        // The previous localPicks are removed by equals first, so repeated refreshes replace the
        // entries at the top instead of stacking them.
        listener.activity.items.removeAll(listener.activity.localPicks);
        listener.activity.localPicks = AdHelper.toAdList(ads);
        listener.activity.items.addAll(0, listener.activity.localPicks);
        // The adapter may not exist yet, in which case the list changes without a redraw.
        if (listener.activity.picksAdapter != null) {
            listener.activity.picksAdapter.notifyDataSetChanged();
        }

    }

}
