/*
 * An animator update listener that requests a fresh layout of the host on every frame while the
 * animation runs.
 */
package com.cc.launcher;

import android.animation.ValueAnimator;

final class LayoutUpdateListener implements
		ValueAnimator.AnimatorUpdateListener {

	final AnimatedLayout host;
	
	LayoutUpdateListener(AnimatedLayout host){
		this.host=host;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		host.requestLayout();
	}
}
