/*
 * A Runnable posted to the UI thread by FbAdClickCallback that redraws one ad icon view through
 * LauncherModel.refreshIcon.
 */
package com.cc.launcher;

final class BubbleIconRefreshAfterClickTask implements Runnable {

	final FbAdClickCallback outer;
	private final BubbleTextView iconView;

	BubbleIconRefreshAfterClickTask(FbAdClickCallback outer,
			BubbleTextView iconView) {
		this.outer = outer;
		this.iconView = iconView;
	}

	@Override
	public final void run() {
		// The launcher is reached through the click callback and then its FbIconUpdateTask.
		LauncherModel
				.refreshIcon(iconView,
				outer.outer.launcher.getApplicationContext());
	}
}
