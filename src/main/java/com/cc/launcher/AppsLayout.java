/*
 * A plain frame layout made from code only, since its one constructor takes just a context; it
 * holds the items of one drawer page.
 */
package com.cc.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layout that holds a drawer page's items.
 */
class AppsLayout extends FrameLayout {
    AppsLayout(Context context) {
        super(context);
    }
}
