/*
 * Sets a screen's status bar colour; apply is another name for applyTint.
 */
package com.cc.launcher.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Colours the status bar of a screen.
 */
public final class StatusBarTintHelper {

    private StatusBarTintHelper() {
    }

    public static void applyTint(Activity activity, int color) {
        // The window must draw the system bar backgrounds itself for setStatusBarColor to take
        // effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    public static void apply(Activity activity, int color) {
        applyTint(activity, color);
    }
}
