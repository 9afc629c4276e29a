/*
 * Reads the device's memory figures and frees memory by asking the system to end other apps'
 * background processes. Total memory comes from the kernel's /proc/meminfo text and available
 * memory from ActivityManager, and both are in bytes, so callers can subtract one from the other
 * to get used memory. startCleanup only calls cleanMemory. Every method is static, and the private
 * constructor keeps the class from being instantiated.
 */
package com.cc.cleanupwidget;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

/**
 * Memory figures of the device, and the cleanup that ends other apps' background processes.
 */
public final class CleanupWidgetHelper {

    private CleanupWidgetHelper() {
    }

    /** Ends the background processes of the other running apps. */
    public static void cleanMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Importance numbers grow as a process matters less, so only processes less important
            // than visible ones are ended, and foreground and visible apps are left alone.
            if (process.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                    && process.pkgList != null) {
                for (String pkg : process.pkgList) {
                    // The app's own package is skipped, so the cleanup never ends this app's
                    // processes.
                    if (!pkg.equals(context.getPackageName())) {
                        am.killBackgroundProcesses(pkg);
                    }
                }
            }
        }
    }

    /** Total memory in bytes, from /proc/meminfo; 0 when it can't be read. */
    public static long getTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line = reader.readLine();
            // Only the first line is checked, because the kernel lists MemTotal first. For
            // "MemTotal: 3809036 kB", stripping the non-digits leaves 3809036, and times 1024 that
            // gives bytes.
            if (line != null && line.startsWith("MemTotal:")) {
                return Long.parseLong(line.replaceAll("\\D+", "")) * 1024;
            }
        } catch (IOException | NumberFormatException e) {
        }
        return 0;
    }

    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // availMem is in bytes, the same unit as getTotalMemory.
        return info.availMem;
    }

    /** The cleanup started from the launcher: the other apps' background processes end. */
    public static void startCleanup(Context context) {
        cleanMemory(context);
    }
}
