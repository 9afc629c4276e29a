/*
 * A FrameLayout built only from a Context, with no attributes, adding no behaviour of its own.
 */
package com.cc.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of the launcher's own desktop widgets that hold one inflated content view (the boost).
 */
public class LauncherWidgetView extends FrameLayout {

    public LauncherWidgetView(Context context) {
        super(context);
    }
}
