/*
 * Two hours after a top-pick load, sets the top-pick state back to NONE, which lets loadTopPicks
 * run again, and sends the RELOAD_FACEBOOKAD_PICK action.
 */
package com.cc.ad;

import android.content.Intent;

import java.util.TimerTask;

final class FbTopPickResetTask extends TimerTask {
	
	final FbTopPickListener listener;
	
	FbTopPickResetTask(final FbTopPickListener adListener) {
		listener = adListener;
	}
	
    @Override
    public final void run() {
    	listener.manager.mTopPickState = AdLoadState.NONE;
        listener.manager.mAppContext.sendBroadcast(new Intent("com.l.launcher.RELOAD_FACEBOOKAD_PICK.ACTION"));
    }

}
