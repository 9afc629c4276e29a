/*
 * A Runnable posted to the UI thread by FbAdDisplayCallback that redraws one ad icon view through
 * LauncherModel.refreshIcon.
 */
package com.cc.launcher;

final class BubbleIconRefreshTask implements Runnable {

	final FbAdDisplayCallback outer;
	private final BubbleTextView iconView;

	BubbleIconRefreshTask(FbAdDisplayCallback outer,
			BubbleTextView iconView) {
		this.outer = outer;
		this.iconView = iconView;
	}

	@Override
	public final void run() {
		LauncherModel.refreshIcon(iconView,
				outer.outer.launcher.getApplicationContext());
	}
}
