/*
 * A vertical sidebar row inflated from sidebar_tools that holds one CleanupToolView and passes the
 * menu open and close events on to it.
 */
package com.cc.slidingmenu;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;

import com.cc.launcher.R;

/**
 * The tools row: the memory cleaner.
 */
public class ToolsContainerView extends BaseContainer {

	final Handler handler;
	private final CleanupToolView cleanupTool;

	public ToolsContainerView(Context context, Handler handler) {
		super(context);
		this.handler = handler;
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.sidebar_tools, this);
		// The layout must contain cleanup_tool; if findViewById returns null, both forwarding
		// methods throw NullPointerException.
		cleanupTool = (CleanupToolView) findViewById(R.id.cleanup_tool);
	}

	@Override
	public void onMenuOpened() {
		cleanupTool.onMenuOpened();
	}

	@Override
	public void onMenuClosed() {
		cleanupTool.onMenuClosed();
	}
}
