/*
 * When the hide animation started by AppsListPage.animateSpinner ends or is cancelled, it sets the
 * page's spinner GONE.
 */
package com.cc.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class SpinnerHideListener extends AnimatorListenerAdapter {
    final AppsListPage page;

    SpinnerHideListener(AppsListPage page) {
        this.page = page;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.page.spinner.setVisibility(View.GONE);
        super.onAnimationEnd(animation);
    }
}
