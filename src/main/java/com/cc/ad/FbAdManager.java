/*
 * Singleton that owns the fb ad requests for the app-pick list and the top-pick row, tracking each
 * one with an AdLoadState. getAppPicks and loadTopPicks start a request only from NONE or FAILED;
 * they set LOADING and post a five-minute timeout to FbAdHandler. FbAppPickListener and
 * FbTopPickListener then mark LOADED or FAILED, and after success they schedule a two-hour reset
 * back to NONE. Ads are handed out only in the LOADED state, and FbAdReloadReceiver can restart
 * the top-pick load.
 */
package com.cc.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public final class FbAdManager {
    private static FbAdManager sInstance;
    
    public static com.facebook.ads.ae AD_SIZE = com.facebook.ads.ae.HEIGHT_300;
    private final String DEFAULT_FB_PID_APPS = "YOUR_APP_PICKS_PLACEMENT_ID";
    private final String DEFAULT_FB_PID_TOP = "YOUR_TOP_PICKS_PLACEMENT_ID";
    
    /**
     * State of mAppPickAd, written by getAppPicks, FbAppPickListener, FbAdHandler and
     * FbAppPickResetTask.
     */
    AdLoadState mAppPickState = AdLoadState.NONE;
    com.facebook.ads.ag mAppPickAd;
    AdLoadState mAppPickStateAlt = AdLoadState.NONE;
    private com.facebook.ads.ag mAppPickAdAlt;

    
    AdLoadState mTopPickState = AdLoadState.NONE;
    private com.facebook.ads.ag mTopPickAd;
    
    /**
     * Two-hour reset timers, replaced by the matching listener after each successful load.
     */
    Timer mAppTimer;
    TimerTask mAppTimerTask;

    Timer mTopTimer;
    TimerTask mTopTimerTask;
    
    private BroadcastReceiver mReceiver;
    
    Context mAppContext;
    
    private FbAdHandler mHandler;
    /**
     * MSG_APP_RELOAD and MSG_TOP_REFRESH are the timeout codes that FbAdHandler handles.
     */
    static final int MSG_APP_RELOAD = 1000;
    static final int MSG_APP_UPDATE = 1001;
    static final int MSG_APP_REFRESH = 1002;
    static final int MSG_TOP_RELOAD = 1003;
    static final int MSG_TOP_REFRESH = 1004;
    
    /**
     * Keeps the application context, so the long-lived singleton does not hold the context it was
     * given.
     */
    private FbAdManager(Context context) {
        mAppContext = context.getApplicationContext();
        // The handler must exist before loadTopPicks, which posts its timeout through it.
        mHandler = new FbAdHandler(this);
        loadTopPicks();
        mReceiver = new FbAdReloadReceiver(this);
        // A registration failure is ignored, and the manager then runs without reload broadcasts.
        try {
            mAppContext.registerReceiver(mReceiver,
                    new IntentFilter("com.l.launcher.RELOAD_FACEBOOKAD_PICK"
                            + ".ACTION"));
            mAppContext
                    .registerReceiver(mReceiver,
                            new IntentFilter("com.l.launcher.RELOAD_FACEBOOKAD"
                                    + "_TOP_PICK.ACTION"));
        } catch (Exception e) {
            // ignore
        }
    }
    
    /**
     * The first call creates the instance, which also starts the top-pick load; later contexts are
     * ignored.
     */
    public static FbAdManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FbAdManager(context);
        }
        return sInstance;
    }
    
    /**
     * Both listeners write this same key. commit writes synchronously before returning.
     */
    public static void saveUpdateTime(Context context, long value) {
        context.getSharedPreferences("fb_pref_name", Context.MODE_PRIVATE).edit()
                .putLong("fb_ad_update_time_app_pick", value).commit();
    }
	
	/**
	 * Returns up to two AdAppPick items from a loaded app-pick ad, otherwise an empty list. From
	 * NONE or FAILED it starts a new request, and while LOADING it just returns empty, so callers
	 * get items only on a call after the load has finished.
	 */
	public static final ArrayList getAppPicks(Context context) {
		ArrayList result = new ArrayList();
		final FbAdManager adManager = getInstance(context);
		com.facebook.ads.ag loadedAds = null;
            if (adManager.mAppPickState == AdLoadState.NONE || adManager.mAppPickState == AdLoadState.FAILED) {
                if (adManager.mAppPickState != AdLoadState.LOADED
                        && adManager.mAppPickState != AdLoadState.LOADING) {
                    final FbAppPickListener listener = new FbAppPickListener(adManager);
                    adManager.mAppPickAd = new com.facebook.ads.ag(adManager.mAppContext,
                            adManager.DEFAULT_FB_PID_APPS, 5);
                    adManager.mAppPickAd.a(listener);
                    // LOADING is set before the request starts, so a call made in the meantime
                    // does not start a second one.
                    adManager.mAppPickState = AdLoadState.LOADING;
                    adManager.mAppPickAd.a(com.facebook.ads.x.d);
                    if (adManager.mHandler != null) {
                        final Message msg = adManager.mHandler.obtainMessage();
                        msg.what = MSG_APP_RELOAD;
                        // Five minutes later FbAdHandler drops a state that is still LOADING back
                        // to NONE, which allows a retry.
                        adManager.mHandler.sendMessageDelayed(msg, 1000 * 60 * 5);
                    }
                }
            } else {
                if (adManager.mAppPickState == AdLoadState.LOADED) {
                    loadedAds = adManager.mAppPickAd;
                } else if (adManager.mAppPickState == AdLoadState.LOADING) {
                    loadedAds = null;
                }
            }
		
        if (loadedAds != null) {
        	// The loop runs while i is below both loadedAds.b() and advLength, so at most two
        	// items are built. When c() returns null, that turn adds nothing.
        	int advLength = 2;
            if (loadedAds.b() > 0) {
                for (int i = 0; i < loadedAds.b() && i < advLength; ++i) {
                	final com.facebook.ads.q fbAd = loadedAds.c();
                    if (fbAd != null) {
                        final AdAppPick item = new AdAppPick();
                        // The item itself is the Picasso Target, so its icon is set only when the
                        // bitmap arrives and may still be unset when the list is returned.
                        com.squareup.picasso.Picasso.with(context).load(fbAd.e().a()).into(item);
                        item.title = fbAd.h();
                        item.intent = new Intent();
                        item.fbAd = fbAd;
                        item.flags = 0;
                        result.add(item);
                    }
                }
            }
        }
		
		return result;
	}
	
    /**
     * Returns -1 when no load has saved a time yet.
     */
    public static long getUpdateTime(Context context) {
        return context.getSharedPreferences("fb_pref_name", Context.MODE_PRIVATE).getLong("fb_ad_update_time_app_pick", -1L);
    }

    /**
     * Does nothing while a top-pick load is LOADED or LOADING; otherwise it builds a new request
     * with its own listener and posts the five-minute timeout.
     */
    final void loadTopPicks() {
        if (mTopPickState != AdLoadState.LOADED && mTopPickState != AdLoadState.LOADING) {
            final FbTopPickListener listener = new FbTopPickListener(this);
            mTopPickAd = new com.facebook.ads.ag(mAppContext, DEFAULT_FB_PID_TOP, 10);
            mTopPickAd.a(listener);
            mTopPickState = AdLoadState.LOADING;
            mTopPickAd.a(com.facebook.ads.x.d);
            if (mHandler != null) {
                final Message msg = mHandler.obtainMessage();
                msg.what = MSG_TOP_REFRESH;
                mHandler.sendMessageDelayed(msg, 5 * 60 * 1000);
            }
        }
    }
    
    /**
     * Returns mAppPickAd only when its state is LOADED, otherwise null. Never starts a load.
     */
    public final com.facebook.ads.ag getAppPickAd() {
		com.facebook.ads.ag loadedAds = null;
			if (mAppPickState != AdLoadState.NONE && mAppPickState != AdLoadState.FAILED) {
		        if (mAppPickState == AdLoadState.LOADED) {
		            loadedAds = mAppPickAd;
		        } else if (mAppPickState == AdLoadState.LOADING) {
		            loadedAds = null;
		        }
		    }
		return loadedAds;
	}
    
    /**
     * Unlike getAppPickAd, a NONE or FAILED state starts a new load here. The ad is returned only
     * when the state is LOADED, otherwise null.
     */
    public final com.facebook.ads.ag getTopPickAd() {
        if (mTopPickState != AdLoadState.NONE && mTopPickState != AdLoadState.FAILED) {
            if (mTopPickState == AdLoadState.LOADED) {
                return mTopPickAd;
            } else if (mTopPickState == AdLoadState.LOADING) {
                return null;
            }
        } else {
            loadTopPicks();
        }
        return null;
    }
}
