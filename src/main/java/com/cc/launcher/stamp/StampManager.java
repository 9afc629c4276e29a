/*
 * Thin front for StampController: each method forwards to it. Building one creates the controller,
 * which finds its views in the activity, so the activity's layout must already be set.
 */
package com.cc.launcher.stamp;

import android.app.Activity;
import android.content.Intent;

public final class StampManager {

	private StampController controller;

	public StampManager(Activity activity) {
		controller = new StampController(activity);
	}

	public final void openStamp() {
		controller.openMenu();
	}

	public final boolean handleActivityResult(int resultCode, Intent data) {
		return controller.handleActivityResult(resultCode, data);
	}

	/**
	 * Forwards to the static StampController.prepare.
	 */
	public final void prepare() {
		StampController.prepare();
	}

	public final void finishIfNeeded() {
		controller.finishIfNeeded();
	}

}
