/*
 * Holds system version checks read once when the class loads; everywhereEnabled decides whether
 * LauncherSetting checks the overlay permission before it shows the sidebar.
 */
package com.cc.launcher;

import android.os.Build;

/**
 * What the running system allows.
 */
public final class LauncherFeatureFlags {

    /** Since Android 6 an app needs the user's leave to draw over other apps. */
    public static boolean ATLEAST_MARSHMALLOW = Build.VERSION.SDK_INT >= 23;
    /** The sidebar everywhere asks for that leave before it turns on. */
    public static boolean everywhereEnabled = ATLEAST_MARSHMALLOW;

    private LauncherFeatureFlags() {
    }
}
