/*
 * Abstract base holding two static flags shared by every instance; it only passes the context and
 * attributes to FrameLayout.
 */
package com.cc.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A pane of pages whose items can be picked up. While touchInterceptEnabled / pullDownEnabled is
 * set, a page at its top swallows downward drags.
 */
abstract class PagedViewWithDraggableItems extends FrameLayout {
    /**
     * Static, so setting either flag affects every pane at once.
     */
    static boolean touchInterceptEnabled;
    static boolean pullDownEnabled;

    PagedViewWithDraggableItems(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
