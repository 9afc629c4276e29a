/*
 * Stand-in for an analytics service's event front-end (outside code): takes every event and
 * records nothing.
 */
package com.analytics.event;

import android.content.Context;

public class AnalyticsTracker {

    public static void logEvent(Context context, String event) {
    }
}
