/*
 * Feeds each animated value of a ValueAnimator into a ClearAdCircle's progress and cancels the
 * animator once the value reaches the circle's target.
 */
package com.cc.itopwidget;

import android.animation.ValueAnimator;

final class ClearAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final ClearAdCircle circle;
    
    ClearAnimListener(ClearAdCircle circle) {
        super();
        this.circle = circle;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float v = (Float)valueAnimator.getAnimatedValue();
        circle.updateProgress(v);
        // The comparison is exact, so cancel only happens on a frame whose value equals
        // targetValue exactly.
        if (v == circle.targetValue) {
            circle.animator.cancel();
        }
    }
}
