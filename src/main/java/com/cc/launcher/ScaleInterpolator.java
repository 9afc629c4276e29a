package com.cc.launcher;

import android.animation.TimeInterpolator;

/**
 * Overshoots and settles, like a spring; a higher tension overshoots further.
 */
final class ScaleInterpolator implements TimeInterpolator {
    private final float tension;

    ScaleInterpolator(int tension) {
        this.tension = tension / 25f;
    }

    @Override
    public float getInterpolation(float t) {
        t -= 1f;
        return t * t * ((tension + 1) * t + tension) + 1f;
    }
}
