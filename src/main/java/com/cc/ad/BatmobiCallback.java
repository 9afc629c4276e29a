/*
 * Logs launcher_start_get_adlist_by_sdk_fail through StatsTracker when a(String) is called and
 * ignores lists passed to a(List); AdHelper.initSdk registers it.
 */
package com.cc.ad;

import android.content.Context;

import com.cc.http.StatsTracker;

import java.util.List;

final class BatmobiCallback implements com.zz.batmobi.b {
    private final Context context;

    BatmobiCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void a(String message) {
        StatsTracker.logEvent(context, "launcher_start_get_adlist_by_sdk_fail");
    }

    @Override
    public final void a(List list) {
    }

}
