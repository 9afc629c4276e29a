/*
 * Opens the free-style widget's style choice for a widget id, always passing the fixed code 8091
 * as the last argument to the inherited start.
 */
package com.cc.itopwidget.freestyle;

import com.cc.itopwidget.WidgetSetupActivity;
import com.cc.launcher.Launcher;

/** The free-style widget's setup when it is dropped on the desktop. */
public class FreeStyleSelectStyleActivity extends WidgetSetupActivity {

    public static void start(Launcher launcher, int widgetId, boolean isNew) {
        start(launcher, FreeStyleSelectStyleActivity.class, widgetId, isNew, 8091);
    }
}
