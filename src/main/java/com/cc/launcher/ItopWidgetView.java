package com.cc.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A built-in widget's view on the desktop.
 */
public class ItopWidgetView extends FrameLayout {

    public ItopWidgetView(Context context) {
        super(context);
    }
}
