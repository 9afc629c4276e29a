/*
 * The same row as ShortcutsPage, built from the second label and action arrays; it still uses the
 * parent's icon array.
 */
package com.cc.slidingmenu;

import android.content.Context;
import android.os.Handler;

import com.cc.launcher.R;

/**
 * The second row of shortcuts to system settings screens.
 */
public class ShortcutsSecondPage extends ShortcutsPage {

	public ShortcutsSecondPage(Context context, Handler handler) {
		super(context, handler, R.array.sidebar_shortcut_second_labels, R.array.sidebar_shortcut_second_actions);
	}
}
