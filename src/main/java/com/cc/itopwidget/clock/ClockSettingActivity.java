/*
 * Opens the clock widget's settings screen for the launcher, handing the given request code to the
 * inherited start both as the widget id and as the code.
 */
package com.cc.itopwidget.clock;

import com.cc.itopwidget.WidgetSetupActivity;
import com.cc.launcher.Launcher;

/**
 * The clock widget's settings; the launcher tells a new clock (101) from its edit menu (102) by
 * the request code.
 */
public class ClockSettingActivity extends WidgetSetupActivity {

    public static void start(Launcher launcher, int requestCode, boolean isNew) {
        start(launcher, ClockSettingActivity.class, requestCode, isNew, requestCode);
    }
}
