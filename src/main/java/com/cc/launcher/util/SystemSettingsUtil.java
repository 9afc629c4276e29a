/*
 * Static helpers that open system screens and run the desktop gesture actions. performAction maps
 * one of the ACTION_ codes to a call on the Launcher or to a helper in this class.
 * openSystemSettings and lockScreen use the Launcher as their Context to start activities or reach
 * system services. A code outside 1 to 7 does nothing.
 */
package com.cc.launcher.util;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.cc.launcher.Launcher;

/**
 * System screens and the actions that desktop gestures can run.
 */
public final class SystemSettingsUtil {

    /**
     * Codes that performAction switches on; a code with no case there is ignored, so a new action
     * needs both a constant and a case.
     */
    public static final int ACTION_SIDEBAR = 1;
    public static final int ACTION_LAUNCHER_SETTINGS = 2;
    public static final int ACTION_SYSTEM_SETTINGS = 3;
    public static final int ACTION_GOOGLE_SEARCH = 4;
    public static final int ACTION_WALLPAPER = 5;
    public static final int ACTION_CLEAN_MEMORY = 6;
    public static final int ACTION_LOCK_SCREEN = 7;

    private SystemSettingsUtil() {
    }

    public static void openSystemSettings(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from any Context, not only an Activity;
        // performAction passes the Launcher itself.
        context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the notifications, as a swipe down from the status bar does. */
    public static void expandNotifications(Context context) {
        Object statusBar = context.getSystemService("statusbar");
        try {
            // Looks up expandNotificationsPanel by name at run time on whatever object the system
            // returns for this service, so nothing here depends on that object's class.
            statusBar.getClass().getMethod("expandNotificationsPanel").invoke(statusBar);
        } catch (ReflectiveOperationException e) {
            // A system without the method keeps the notifications closed.
        }
    }

    public static void performAction(int action, Launcher launcher) {
        // Dispatch: for example ACTION_LOCK_SCREEN (7) goes to lockScreen below, and an unknown
        // code falls through the switch with no effect.
        switch (action) {
            case ACTION_SIDEBAR:
                launcher.toggle();
                break;
            case ACTION_LAUNCHER_SETTINGS:
                launcher.startSettings();
                break;
            case ACTION_SYSTEM_SETTINGS:
                openSystemSettings(launcher);
                break;
            case ACTION_GOOGLE_SEARCH:
                launcher.mGoogleNowLauncher.perform();
                break;
            case ACTION_WALLPAPER:
                launcher.showWallpaper();
                break;
            case ACTION_CLEAN_MEMORY:
                launcher.cleanMemory();
                break;
            case ACTION_LOCK_SCREEN:
                lockScreen(launcher);
                break;
        }
    }

    /**
     * Locks at once when the launcher is a device administrator, else asks the user to make it one.
     */
    private static void lockScreen(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The same ComponentName is checked and, if not yet active, handed to the system's
        // add-admin screen, so once the user agrees a later call locks at once.
        ComponentName admin = new ComponentName(context, LockAdminReceiver.class);
        if (dpm.isAdminActive(admin)) {
            dpm.lockNow();
        } else {
            context.startActivity(new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                    .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin));
        }
    }
}
