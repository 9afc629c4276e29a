/*
 * Base LinearLayout for sidebar sections: it gives empty destroy, menu-opened and menu-closed
 * hooks for subclasses to override, and consumes every touch event while
 * Launcher.isShowTeachingView is set.
 */
package com.cc.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.cc.launcher.Launcher;

public class BaseContainer extends LinearLayout {

	public BaseContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseContainer(Context context) {
		super(context);
	}

	public void onContainerDestroy() {
	}

	public void onMenuOpened() {
	}

	public void onMenuClosed() {
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true swallows the event, so no child sees it during the teaching view.
		if (Launcher.isShowTeachingView)
			return true;
		return super.dispatchTouchEvent(ev);
	}

}
