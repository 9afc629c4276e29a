/*
 * Timeout handler for ShuffleAdManager: a MSG_RELOAD message resets a LOADING shuffle state to
 * NONE and then calls the static ShuffleAdManager.refreshShuffle.
 */
package com.cc.ad;

import android.os.Handler;
import android.os.Message;

final class ShuffleAdHandler extends Handler {
	final ShuffleAdManager manager;
	
	ShuffleAdHandler(final ShuffleAdManager shuffleManager) {
		manager = shuffleManager;
	}
	
	@Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Only a LOADING state is reset, so finished or failed loads keep theirs.
            case ShuffleAdManager.MSG_RELOAD:
                if (manager.mShuffleState == ShuffleAdState.LOADING) {
                	manager.mShuffleState = ShuffleAdState.NONE;
                	ShuffleAdManager.refreshShuffle();
                }
                break;
            default:
                break;
        }
    }

}
