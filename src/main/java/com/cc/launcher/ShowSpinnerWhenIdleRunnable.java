/*
 * Shows the paged view's spinner only if the list is idle when this runs, that is, with scroll
 * state 0. It then clears every callback and message pending on spinnerHandler, starts the given
 * animation and makes the spinner visible. If the list is still scrolling, nothing happens.
 */
package com.cc.launcher;

import android.animation.AnimatorSet;
import android.view.View;

import com.cc.launcher.widget.SimpleSpinner;

final class ShowSpinnerWhenIdleRunnable implements Runnable {
    final AppsCustomizePagedView pagedView;
    private final AnimatorSet animatorSet;
    private final SimpleSpinner spinner;

    ShowSpinnerWhenIdleRunnable(AppsCustomizePagedView pagedview, AnimatorSet animatorSet, SimpleSpinner spinner) {
        this.pagedView = pagedview;
        this.animatorSet = animatorSet;
        this.spinner = spinner;
    }

    @Override
    public final void run() {
        if (this.pagedView.getListScrollState() == 0) {
            this.pagedView.spinnerHandler.removeCallbacksAndMessages(null);
            animatorSet.start();
            spinner.setVisibility(View.VISIBLE);
        }
    }
}
