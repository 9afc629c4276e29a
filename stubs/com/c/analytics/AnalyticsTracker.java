/*
 * Stand-in for an analytics service's page tracker (outside code): takes every call and records
 * nothing.
 */
package com.c.analytics;

import android.content.Context;

public class AnalyticsTracker {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onDestroy(Context context) {
    }
}
