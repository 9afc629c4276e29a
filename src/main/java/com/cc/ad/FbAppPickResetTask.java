/*
 * Two hours after a successful app-pick load, sets the app-pick state back to NONE on the Timer's
 * thread, so the next getAppPicks call requests again, and sends the drawer reload broadcast.
 */
package com.cc.ad;

import android.content.Intent;

import java.util.TimerTask;

final class FbAppPickResetTask extends TimerTask {
	
	final FbAppPickListener listener;
	
	FbAppPickResetTask(final FbAppPickListener adListener) {
		listener = adListener;
	}
	
    @Override
    public final void run() {
    	listener.manager.mAppPickState = AdLoadState.NONE;
        listener.manager.mAppContext.sendBroadcast(new Intent(
                "com.kkmlauncher.launcher.RELOAD_FACEBOOKAD_DRAWER.ACTION"));
    }

}
