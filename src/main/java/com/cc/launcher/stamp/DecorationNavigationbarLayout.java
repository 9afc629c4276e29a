/*
 * A bottom bar that slides in and out, with the shown flag recording its state;
 * ShowAnimationListener and HideAnimationListener update that flag and the visibility when their
 * animations start or end. The constructor leaves the bar GONE with a zero-length slide-out, so
 * the first show() slides it in from the bottom.
 */
package com.cc.launcher.stamp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.cc.launcher.R;

public class DecorationNavigationbarLayout extends LinearLayout {

	boolean shown;

	public DecorationNavigationbarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		shown = true;

		// shown was set true just above, so this branch runs on every construction and ends with
		// shown false.
		if (shown) {
			setVisibility(View.GONE);

			Animation hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
			hideAnimation.setDuration(0);
			startAnimation(hideAnimation);

			shown = !shown;
		}

	}

	public final void show(){
		// Skips only when the bar is already shown and not GONE; during a slide-in shown is still
		// false, so a second call restarts the animation.
		if (shown && getVisibility() != View.GONE) {
			return;
		}

		Animation showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
		showAnimation.setAnimationListener(new ShowAnimationListener(this));
		startAnimation(showAnimation);
	}

	public final void hide(){
		// Skips only when the bar is already hidden and not VISIBLE; during a slide-out shown
		// stays true until the animation ends.
		if (!shown && getVisibility() != View.VISIBLE) {
			return;
		}

		Animation hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
		hideAnimation.setAnimationListener(new HideAnimationListener(this));
		startAnimation(hideAnimation);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}



}
