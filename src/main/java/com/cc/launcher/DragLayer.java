package com.cc.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The launcher's root view, holding the desktop, the dock and the edit-mode bar.
 */
public class DragLayer extends FrameLayout {

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addResizeFrame(LauncherAppWidgetHostView widget, CellLayout page) {
        addFrame(widget, page);
    }

    public void addResizeFrame(ItopWidgetView widget, CellLayout page) {
        addFrame(widget, page);
    }

    /** Puts a resize frame over the widget. */
    private void addFrame(android.view.View widget, CellLayout page) {
        int[] origin = new int[2];
        int[] position = new int[2];
        getLocationInWindow(origin);
        widget.getLocationInWindow(position);
        LayoutParams lp = new LayoutParams(Math.max(1, widget.getWidth()), Math.max(1, widget.getHeight()));
        lp.leftMargin = position[0] - origin[0];
        lp.topMargin = position[1] - origin[1];
        addView(new AppWidgetResizeFrame(getContext(), widget, page), lp);
    }
}
