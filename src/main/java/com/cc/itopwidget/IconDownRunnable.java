/*
 * Plays the press-down animation on the widget's content, and through IconUpAnimationListener
 * plays the up animation when it ends; fill-after holds the pressed pose until then.
 */
package com.cc.itopwidget;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cc.launcher.R;

final class IconDownRunnable implements Runnable {

	final CleanupWidgetView widget;

	IconDownRunnable(CleanupWidgetView cleanupWidgetView) {
		super();
		this.widget = cleanupWidgetView;
	}

	@Override
	public final void run() {
		Animation loadAnimation = AnimationUtils.loadAnimation(this.widget.context, R.anim.menu_customize_icon_down);
		loadAnimation.setFillAfter(true);
		loadAnimation.setAnimationListener(new IconUpAnimationListener(this));
		this.widget.contentView.startAnimation(loadAnimation);
	}
}
