/*
 * Ends the bar's slide-out: once the animation finishes, the bar is made GONE and its shown flag
 * cleared, so later show() calls pass their guard.
 */
package com.cc.launcher.stamp;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
	final DecorationNavigationbarLayout layout;
	HideAnimationListener(DecorationNavigationbarLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Visibility changes only at the end, so the bar stays on screen while it slides out.
		layout.setVisibility(View.GONE);
		layout.shown = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
