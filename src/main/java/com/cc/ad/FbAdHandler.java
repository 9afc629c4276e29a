/*
 * Handles the timeout messages that FbAdManager posts five minutes after it starts an app-pick or
 * top-pick load.
 */
package com.cc.ad;

import android.os.Handler;
import android.os.Message;

final class FbAdHandler extends Handler {
	
	final FbAdManager manager;
	
	FbAdHandler(final FbAdManager facebookAdManager) {
		manager = facebookAdManager;
	}

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case FbAdManager.MSG_APP_RELOAD:
            	// A load still LOADING when its timeout arrives is set back to NONE, so the next
            	// request can start it again. LOADED and FAILED states are left as they are.
            	if (manager.mAppPickState == AdLoadState.LOADING) {
                    manager.mAppPickState = AdLoadState.NONE;
            	}
                break;
            case FbAdManager.MSG_TOP_REFRESH:
            	if (manager.mTopPickState == AdLoadState.LOADING) {
            		manager.mTopPickState = AdLoadState.NONE;
            	}
            	break;
            default:
            	break;
        }
    }

}
