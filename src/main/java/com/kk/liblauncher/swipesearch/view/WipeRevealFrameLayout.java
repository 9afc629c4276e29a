/*
 * Hides itself either at once or with a 200 ms slide upward by its own height while fading out,
 * and runs the callback in both cases.
 */
package com.kk.liblauncher.swipesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that hides itself by wiping upwards and then runs a callback.
 */
public class WipeRevealFrameLayout extends FrameLayout {

    private static final int HIDE_DURATION = 200;

    public WipeRevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hideLayout(boolean animate, Runnable callback) {
        if (!animate) {
            // On this path the callback is run directly, so it must not be null.
            setVisibility(INVISIBLE);
            callback.run();
            return;
        }
        // The callback runs only when the animation ends; visibility is not changed, so the frame
        // stays VISIBLE but transparent and moved off its place.
        animate().translationY(-getHeight()).alpha(0f).setDuration(HIDE_DURATION)
                .withEndAction(callback);
    }
}
