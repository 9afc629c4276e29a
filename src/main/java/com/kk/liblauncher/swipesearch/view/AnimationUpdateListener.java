/*
 * Attached to the drawer's show animator; it holds only the drawer and copies each animated value
 * into its alpha.
 */
package com.kk.liblauncher.swipesearch.view;

import android.animation.ValueAnimator;

/**
 * Fades the drawer in as the show animation runs from 0 to 1.
 */
final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final DrawerSearchView view;

    AnimationUpdateListener(DrawerSearchView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator over Float values, such as one from ValueAnimator.ofFloat; an
        // int animator would throw ClassCastException here.
        view.setAlpha((Float) animation.getAnimatedValue());
    }
}
