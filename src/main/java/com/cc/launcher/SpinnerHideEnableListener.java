/*
 * Finishes a spinner hide: when the animator ends, it sets the spinner GONE, so it takes no layout
 * space, and marks it enabled. The same callback also runs when the animation is cancelled.
 */
package com.cc.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.cc.launcher.widget.SimpleSpinner;

final class SpinnerHideEnableListener extends AnimatorListenerAdapter {
    final AppsCustomizePagedView pagedView;
    private final SimpleSpinner spinner;

    SpinnerHideEnableListener(AppsCustomizePagedView pagedView, SimpleSpinner spinner) {
        this.pagedView = pagedView;
        this.spinner = spinner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.spinner.setVisibility(View.GONE);
        this.spinner.setEnabled(true);
        super.onAnimationEnd(animation);
    }
}
