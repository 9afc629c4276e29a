/*
 * Click listener that sends the tool-select broadcast through the tools view's context, then calls
 * its onToolSelected, in that order.
 */
package com.cc.slidingmenu;

import android.content.Intent;
import android.view.View;

final class ToptoolsClickListener implements View.OnClickListener {
	final iToptoolsContainerView toolsView;

	ToptoolsClickListener(iToptoolsContainerView view) {
		toolsView = view;
	}

	@Override
	public final void onClick(View v) {
		toolsView.context.sendBroadcast(new Intent(
				"com.cc.launcher.ACTION_ITOPTOOL_SELECT"));
		toolsView.onToolSelected();
	}
}
