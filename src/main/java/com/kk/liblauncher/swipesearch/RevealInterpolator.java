/*
 * Maps animation progress from 0 to 1 onto half a cosine wave.
 */
package com.kk.liblauncher.swipesearch;

import android.animation.TimeInterpolator;

/**
 * Starts and ends slowly, fastest in the middle.
 */
public class RevealInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        // At 0 this is cos(π)/2 + 0.5 = 0, at 0.5 it is cos(1.5π)/2 + 0.5 = 0.5, and at 1 it is
        // cos(2π)/2 + 0.5 = 1.
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0) + 0.5f;
    }
}
