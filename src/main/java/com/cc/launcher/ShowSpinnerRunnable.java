/*
 * Posted by AppsListPage.animateSpinner with a 1000 ms delay. If the list is still at its top, it
 * clears all pending handler work, starts the scale-up and makes the spinner visible. Otherwise
 * the spinner stays hidden.
 */
package com.cc.launcher;

import android.animation.AnimatorSet;
import android.view.View;

final class ShowSpinnerRunnable implements Runnable {
    final AppsListPage page;
    private final AnimatorSet animatorSet;

    ShowSpinnerRunnable(AppsListPage page, AnimatorSet animatorSet) {
        this.page = page;
        this.animatorSet = animatorSet;
    }

    @Override
    public final void run() {
        if (page.listShown) {
            page.handler.removeCallbacksAndMessages(null);
            this.animatorSet.start();
            this.page.spinner.setVisibility(View.VISIBLE);
        }
    }
}
