/*
 * A Handler that turns messages from sidebar rows into Launcher calls through its
 * SidebarListFragment. Only MSG_OPEN_SETTINGS is acted on, and only while the fragment's activity
 * is a Launcher; other messages are dropped.
 */
package com.cc.slidingmenu;

import android.os.Handler;
import android.os.Message;

import com.cc.launcher.Launcher;

/**
 * Messages from the sidebar's rows. 4097: the settings button asks for the launcher settings; the
 * menu closes.
 */
final class SidebarHandler extends Handler {

	static final int MSG_OPEN_SETTINGS = 4097;

	final SidebarListFragment fragment;

	SidebarHandler(SidebarListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		// getActivity() is null once the fragment is detached, and instanceof is false for null,
		// so a late message does nothing.
		if (msg.what == MSG_OPEN_SETTINGS && fragment.getActivity() instanceof Launcher) {
			Launcher launcher = (Launcher) fragment.getActivity();
			launcher.showContent();
			launcher.startSettings();
		}
	}
}
