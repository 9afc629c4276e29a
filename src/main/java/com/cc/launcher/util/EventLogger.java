/*
 * Writes launcher and activity lifecycle events to the Android log at info level, as "category:
 * action". The short names log, onStart and onStop only forward to the full ones.
 */
package com.cc.launcher.util;

import android.util.Log;

/**
 * The launcher's usage events. There is no analytics service here: events go to the log.
 */
public final class EventLogger {

    private static final String TAG = "EventLogger";

    private EventLogger() {
    }

    /**
     * Every other method ends here, so changing this format changes every event.
     */
    public static void logEvent(String category, String action) {
        Log.i(TAG, category + ": " + action);
    }

    public static void log(String category, String action) {
        logEvent(category, action);
    }

    public static void onActivityStart(android.app.Activity activity) {
        // Uses the simple class name: a MainActivity being started logs "Activity: start
        // MainActivity".
        logEvent("Activity", "start " + activity.getClass().getSimpleName());
    }

    public static void onActivityStop(android.app.Activity activity) {
        logEvent("Activity", "stop " + activity.getClass().getSimpleName());
    }

    public static void onStart(android.app.Activity activity) {
        onActivityStart(activity);
    }

    public static void onStop(android.app.Activity activity) {
        onActivityStop(activity);
    }

    public static void onResume(android.app.Activity activity) {
        logEvent("Activity", "resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(android.app.Activity activity) {
        logEvent("Activity", "pause " + activity.getClass().getSimpleName());
    }
}
