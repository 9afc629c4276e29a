/*
 * Opens the settings of a free-style widget already on the desktop, identified by its item id;
 * isNew is always false and the code always 108.
 */
package com.cc.itopwidget.freestyle;

import com.cc.itopwidget.WidgetSetupActivity;
import com.cc.launcher.Launcher;

/** The settings of a free-style widget on the desktop (its edit menu). */
public class FreeStyleSettingActivity extends WidgetSetupActivity {

    public static void start(Launcher launcher, int itemId) {
        start(launcher, FreeStyleSettingActivity.class, itemId, false, 108);
    }
}
