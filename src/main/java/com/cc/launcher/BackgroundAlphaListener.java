/*
 * Passes each frame's value from a background fade animation to Workspace.setBackgroundAlpha, so
 * the animator drives the workspace directly.
 */
package com.cc.launcher;

import android.animation.ValueAnimator;

final class BackgroundAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    BackgroundAlphaListener(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does; any other value
        // type fails this cast.
        float f = ((Float) valueanimator.getAnimatedValue()).floatValue();
        workspace.setBackgroundAlpha(f);
    }

    final Workspace workspace;
}
