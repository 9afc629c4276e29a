/*
 * Callback that RippleView calls from performClick, passing itself so one listener can serve many
 * rows.
 */
package com.example.search.view;

/**
 * Told when a tap on a RippleView is done.
 */
public interface AppCallback {
	void onComplete(RippleView rippleView);
}
