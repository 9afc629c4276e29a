/*
 * A RelativeLayout that takes every touch from its children by always intercepting, so the whole
 * row acts as one clickable view. performClick runs the superclass click handling and then the
 * AppCallback.
 */
package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A row that takes every tap on itself and its children (its background shows the ripple) and
 * then tells its callback.
 */
public class RippleView extends RelativeLayout {
	private AppCallback callback;

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setCallback(AppCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning true sends every gesture to this view's own onTouchEvent, so children never
		// receive taps.
		return true;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (callback != null) {
			callback.onComplete(this);
		}
		// Returns true even when no callback is set, so the click always counts as handled.
		return true;
	}
}
