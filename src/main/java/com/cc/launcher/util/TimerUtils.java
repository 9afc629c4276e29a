/*
 * A static helper that stops a Timer and its TimerTask together; the class has no instances.
 */
package com.cc.launcher.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer helpers.
 */
public final class TimerUtils {

    private TimerUtils() {
    }

    /** Cancels the timer and its task; either may be null. */
    public static void cancelTimer(Timer timer, TimerTask task) {
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }
}
