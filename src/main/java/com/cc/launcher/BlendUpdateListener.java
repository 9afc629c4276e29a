/*
 * An animator listener that turns each frame's animated fraction into two weights that sum to 1,
 * and passes them to onBlend.
 */
package com.cc.launcher;

import android.animation.ValueAnimator;

/**
 * Blends between a start and a final value as an animation runs: the start weighs 1 - fraction
 * and the final value the fraction.
 */
abstract class BlendUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        // At fraction 0.3 the weights are 0.7 and 0.3.
        onBlend(1f - fraction, fraction);
    }

    abstract void onBlend(float startWeight, float finalWeight);
}
