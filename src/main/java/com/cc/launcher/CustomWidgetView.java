/*
 * A FrameLayout base type with no behaviour of its own beyond the context constructor; subclasses
 * provide the content.
 */
package com.cc.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of the launcher's own desktop widgets that fill their cells with their own views
 * (search bar, memory cleaner).
 */
public class CustomWidgetView extends FrameLayout {

    public CustomWidgetView(Context context) {
        super(context);
    }
}
