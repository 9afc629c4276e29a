/*
 * The base for layers that a desktop page view hands its drawing, layout, child changes and
 * touches to. Every hook here does nothing and the touch hook returns false, so a subclass
 * overrides only the hooks it needs and unhandled events pass on to the view.
 */
package com.cc.launcher;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A layer over the Workspace's pages: the Workspace draws it over them, tells it its layout and
 * page changes, and lets it take touches first while it is active.
 */
public abstract class WorkspaceOverlay {

    protected boolean visible = true;
    /**
     * Starts false and only a subclass sets it; isActive reports it to the view.
     */
    protected boolean active;

    public boolean isActive() {
        return active;
    }

    public void onDraw(Canvas canvas) {
    }

    public void onChildrenChanged(ViewGroup parent) {
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /** Returns true when the overlay consumed the event. */
    public boolean onTouchEvent(MotionEvent event, View view) {
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
