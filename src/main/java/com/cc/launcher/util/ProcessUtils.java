/*
 * Looks up a process name by its id among the running app processes that the activity manager
 * reports.
 */
package com.cc.launcher.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Facts about the app's processes.
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    /** The name of the running process with this id, or null when none is found. */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list is handled as no match, and the first process with the id wins.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
