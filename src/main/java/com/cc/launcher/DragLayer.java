/*
 * The launcher's root FrameLayout. It lays out its children as a FrameLayout does, then moves each
 * resize frame over its widget and each custom-positioned child to its stored x and y. Touches go
 * to the Launcher's DragController first, so a drag under way takes the finger's events before any
 * child.
 */
package com.cc.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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

    /**
     * The two widget types share addFrame.
     */
    public void addResizeFrame(ItopWidgetView widget, CellLayout page) {
        addFrame(widget, page);
    }

    /** Puts a resize frame over the widget. */
    private void addFrame(android.view.View widget, CellLayout page) {
        addView(new AppWidgetResizeFrame(getContext(), widget, page));
    }

    /**
     * Children whose LayoutParams ask for a custom position are placed at their x and y; each
     * resize frame lies over its widget.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The default frame layout runs first; the positions below then overwrite it.
        super.onLayout(changed, left, top, right, bottom);
        int[] origin = new int[2];
        int[] position = new int[2];
        // Both locations are in window coordinates. Subtracting the layer's origin gives the
        // widget's place inside the layer: a widget at (300, 500) with the layer at (0, 75) puts
        // its frame at (300, 425).
        getLocationInWindow(origin);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AppWidgetResizeFrame) {
                AppWidgetResizeFrame frame = (AppWidgetResizeFrame) child;
                frame.widget.getLocationInWindow(position);
                int x = position[0] - origin[0];
                int y = position[1] - origin[1];
                // The frame takes the widget's current size.
                frame.layout(x, y, x + frame.widget.getWidth(), y + frame.widget.getHeight());
            } else if (child.getLayoutParams() instanceof LayoutParams && ((LayoutParams) child.getLayoutParams()).customPosition) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // lp.width and lp.height are used as pixel sizes, so custom-positioned children
                // need explicit sizes, not MATCH_PARENT or WRAP_CONTENT.
                child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
            }
        }
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int x, y;
        public boolean customPosition;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /** While an item is dragged, the finger's moves go to the drag and not to the views below. */
    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent event) {
        // The context must be the Launcher activity for this cast. The drag is asked first, and
        // the default handling runs only when the drag declines.
        return ((Launcher) getContext()).getDragController().onInterceptTouchEvent(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // The same order applies to the touch itself: the drag gets the event first.
        return ((Launcher) getContext()).getDragController().onTouchEvent(event) || super.onTouchEvent(event);
    }
}
