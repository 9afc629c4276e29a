package com.cc.launcher;

import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;

/**
 * The launcher's settings screens share this window style.
 */
public class LauncherSetting {

    /** Gives the status bar the settings colour. */
    public static void applyWindowStyle(Window window, Resources resources) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(resources.getColor(R.color.setting_category_text_color));
    }
}
