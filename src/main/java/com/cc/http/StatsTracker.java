package com.cc.http;

import android.content.Context;

import com.cc.launcher.util.EventLogger;

/**
 * The app's statistics events. There is no statistics server here: events go to the log.
 */
public final class StatsTracker {

    private StatsTracker() {
    }

    public static void onEvent(Context context, String event) {
        EventLogger.logEvent("Stats", event);
    }
}
