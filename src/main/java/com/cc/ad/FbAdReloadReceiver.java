/*
 * Receives the two reload actions that FbAdManager registers for. The top-pick action restarts the
 * top-pick load through loadTopPicks, which does nothing while that load is LOADED or LOADING.
 */
package com.cc.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FbAdReloadReceiver extends BroadcastReceiver {
    
	final FbAdManager manager;

	FbAdReloadReceiver(final FbAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.l.launcher.RELOAD_FACEBOOKAD_PICK.ACTION".equals(intent
                .getAction())) {
        } else if ("com.l.launcher.RELOAD_FACEBOOKAD_TOP_PICK.ACTION".equals(intent
                .getAction())) {
        	manager.loadTopPicks();
        }
    }
}
