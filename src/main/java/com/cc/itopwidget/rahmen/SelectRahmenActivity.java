/*
 * Sets up the photo frame widget: start opens this activity under the fixed code 8087, and
 * pickIntent asks the system for any content whose type is an image.
 */
package com.cc.itopwidget.rahmen;

import android.content.Intent;

import com.cc.itopwidget.WidgetSetupActivity;
import com.cc.launcher.Launcher;

/** The photo frame widget's setup: the photo it shows, from the system's picker. */
public class SelectRahmenActivity extends WidgetSetupActivity {

    public static void start(Launcher launcher, int widgetId, boolean isNew) {
        start(launcher, SelectRahmenActivity.class, widgetId, isNew, 8087);
    }

    @Override
    protected Intent pickIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }
}
