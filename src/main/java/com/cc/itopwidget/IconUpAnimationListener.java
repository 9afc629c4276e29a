/*
 * The second half of the widget's tap feedback: when the down animation started by
 * IconDownRunnable ends, it loads the up animation and plays it on the same content view.
 */
package com.cc.itopwidget;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cc.launcher.R;

final class IconUpAnimationListener implements Animation.AnimationListener {

	final IconDownRunnable downRunnable;

	IconUpAnimationListener(IconDownRunnable downRunnable) {
		super();
		this.downRunnable = downRunnable;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		Animation loadAnimation = AnimationUtils.loadAnimation(this.downRunnable.widget.context, R.anim.menu_customize_icon_up);
		// Fill-after keeps the view at the up animation's final state, which replaces the pressed
		// pose the down animation left.
		loadAnimation.setFillAfter(true);
		this.downRunnable.widget.contentView.startAnimation(loadAnimation);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
