/*
 * Stand-in for an analytics service's page tracker (outside code): takes every call and records
 * nothing.
 */
package com.analytics.agent;

import android.content.Context;

public class AnalyticsTracker {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** The process is about to be killed. */
    public static void onKillProcess(Context context) {
    }
}
