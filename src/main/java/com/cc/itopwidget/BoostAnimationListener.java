/*
 * Ends a boost once the logo's fly-away animation finishes: it shows the widget's boost result and
 * clears the shared boosting flag, so another tap can start a boost.
 */
package com.cc.itopwidget;

import android.view.animation.Animation;

final class BoostAnimationListener implements Animation.AnimationListener {

	final CleanupWidgetView widget;

	BoostAnimationListener(CleanupWidgetView cleanupWidgetView) {
		super();
		this.widget = cleanupWidgetView;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		this.widget.showBoostResult();
		CleanupWidgetView.boosting = false;
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
