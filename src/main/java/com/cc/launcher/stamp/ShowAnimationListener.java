/*
 * Drives the bar's slide-in: the bar becomes VISIBLE as the animation starts so the slide is seen,
 * and shown is set true only when it ends.
 */
package com.cc.launcher.stamp;

import android.view.View;
import android.view.animation.Animation;

final class ShowAnimationListener implements Animation.AnimationListener{
	
	final DecorationNavigationbarLayout layout;

	ShowAnimationListener(DecorationNavigationbarLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void onAnimationEnd(Animation animation){
		layout.shown = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation){
	}

	@Override
	public void onAnimationStart(Animation animation){
		layout.setVisibility(View.VISIBLE);
	}
	
}
