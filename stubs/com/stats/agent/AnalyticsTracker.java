/*
 * Stand-in for an analytics service's event tracker (outside code): takes every event and
 * records nothing.
 */
package com.stats.agent;

import android.content.Context;

public class AnalyticsTracker {

    public static void logEvent(Context context, String event) {
    }
}
