/*
 * Tracks each touch gesture from ACTION_DOWN. A move that goes mostly downward and passes the
 * touch slop marks the gesture as a swipe, and pulling on to three times the slop calls the
 * listener once. Once swiping, onInterceptTouchEvent returns true, so the layout takes the gesture
 * away from its children. onTouchEvent keeps tracking and claims every event while the layout is
 * enabled. The swiping and triggered flags are reset at every ACTION_DOWN.
 */
package com.kk.liblauncher.swipesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Watches for a downward swipe over its children and then asks its listener for the search drawer,
 * once a gesture.
 */
public class SwipeSearchLayout extends FrameLayout {

    /**
     * The distance in pixels a finger must travel before it counts as moving, scaled for the
     * screen by ViewConfiguration.
     */
    private final int touchSlop;
    private SearchDrawerListener listener;
    private float downX;
    private float downY;
    private boolean swiping;
    /**
     * Set when the listener has been called in this gesture; only ACTION_DOWN clears it.
     */
    private boolean triggered;

    public SwipeSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSearchDrawerListener(SearchDrawerListener listener) {
        this.listener = listener;
    }

    public void setSearchListener(SearchDrawerListener listener) {
        setSearchDrawerListener(listener);
    }

    /**
     * Forgets the current swipe; the search drawer is asked for again only by the next gesture.
     */
    public void reset() {
        swiping = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isEnabled() && track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Returns true whatever track says, so once events reach the layout directly it keeps
        // receiving the rest of the gesture.
        track(event);
        return true;
    }

    /**
     * Returns true once the gesture is a downward swipe.
     */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swiping = false;
                triggered = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // With a slop of 8 px, a move 10 px down and 4 px sideways starts a swipe, while
                // 10 px down and 12 px sideways does not.
                if (!swiping && dy > touchSlop && dy > Math.abs(event.getX() - downX)) {
                    swiping = true;
                }
                // With a slop of 8 px, the listener fires once dy passes 24; triggered then blocks
                // any repeat until the next ACTION_DOWN.
                if (swiping && !triggered && dy > touchSlop * 3 && listener != null) {
                    triggered = true;
                    listener.showDrawerSearch();
                    listener.initSearch();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                break;
        }
        return swiping;
    }
}
