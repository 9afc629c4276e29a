/*
 * Receiver that ShuffleAdManager registers for the DT1, DT2 and DT3 reload actions. Each action is
 * matched by exact string, and no branch changes the manager's state or starts a load.
 */
package com.cc.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ShuffleAdReceiver extends BroadcastReceiver {
    
	final ShuffleAdManager manager;
	
	ShuffleAdReceiver(final ShuffleAdManager shuffleManager) {
		manager = shuffleManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.cc.launcher.RELOAD_FACEBOOKAD_DT1.ACTION".equals(intent.getAction())) {
            // nothing
        } else if ("com.cc.launcher.RELOAD_FACEBOOKAD_DT2.ACTION".equals(intent.getAction())) {
            // nothing
        } else if ("com.cc.launcher.RELOAD_FACEBOOKAD_DT3.ACTION".equals(intent.getAction())) {
            // nothing
        }
    }
    
}
