/*
 * Static brightness helpers for the Launcher. changeBrightness writes the system setting when the
 * app may write settings, then applies the value to the launcher window through
 * updateBrightnessBar. Negative values are ignored by both.
 */
package com.cc.slidingmenu;

import android.provider.Settings;
import android.view.WindowManager;

import com.cc.launcher.Launcher;

/**
 * The screen brightness set from the sidebar's slider, 0 to 255.
 */
public final class BrightnessHelper {

    private BrightnessHelper() {
    }

    /** Sets the brightness: the system's when the app may write it, and the launcher window's. */
    public static void changeBrightness(int progress, Launcher launcher) {
        if (progress < 0) {
            return;
        }
        if (Settings.System.canWrite(launcher)) {
            // Manual mode is set first, so automatic brightness does not override the value
            // written next.
            Settings.System.putInt(launcher.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(launcher.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
        }
        updateBrightnessBar(progress, launcher);
    }

    /** Shows the brightness on the launcher window while the slider moves. */
    public static void updateBrightnessBar(int progress, Launcher launcher) {
        if (progress < 0) {
            return;
        }
        WindowManager.LayoutParams params = launcher.getWindow().getAttributes();
        // Maps 0..255 to the window's 0..1 scale with 1 as the floor: 0 becomes 1/255 and 128
        // about 0.502, so the window never gets 0.
        params.screenBrightness = Math.max(1, Math.min(progress, 255)) / 255f;
        launcher.getWindow().setAttributes(params);
    }
}
