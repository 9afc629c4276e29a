/*
 * Singleton for a shuffle ad slot, holding the application context of the first caller. Creating
 * it builds a ShuffleAdHandler and registers one ShuffleAdReceiver for the DT1, DT2 and DT3 reload
 * actions, ignoring any registration error. mShuffleState starts at NONE and is read and reset by
 * ShuffleAdHandler. getShuffleUpdateTime reads the fb_ad_update_time_shuffle long from the
 * fb_pref_name preferences.
 */
package com.cc.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class ShuffleAdManager {
    private static ShuffleAdManager sInstance;

    public static com.facebook.ads.ae AD_SIZE = com.facebook.ads.ae.HEIGHT_300;

    private Context mShuffleContext;

    /**
     * Package-private so ShuffleAdHandler can read and reset it.
     */
    ShuffleAdState mShuffleState = ShuffleAdState.NONE;
    private ShuffleAdState mShuffleStateAlt = ShuffleAdState.NONE;
    private ShuffleAdState mShuffleStateOther = ShuffleAdState.NONE;

    private BroadcastReceiver mReceiver;

    private ShuffleAdHandler mHandler;
    static final int MSG_RELOAD = 1001;

    private ShuffleAdManager(Context context) {
        mShuffleContext = context.getApplicationContext();
        mHandler = new ShuffleAdHandler(this);
        mReceiver = new ShuffleAdReceiver(this);
        // The same receiver is registered three times, each filter adding one action.
        try {
            mShuffleContext
                    .registerReceiver(mReceiver,
                            new IntentFilter(
                                    "com.cc.launcher.RELOAD_FACEBOOKAD_DT1"
                                            + ".ACTION"));
            mShuffleContext
                    .registerReceiver(mReceiver,
                            new IntentFilter(
                                    "com.cc.launcher.RELOAD_FACEBOOKAD_DT2"
                                            + ".ACTION"));
            mShuffleContext
                    .registerReceiver(mReceiver,
                            new IntentFilter(
                                    "com.cc.launcher.RELOAD_FACEBOOKAD_DT3"
                                            + ".ACTION"));
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Later calls return the first instance whatever context they pass.
     */
    public static ShuffleAdManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ShuffleAdManager(context);
        }
        return sInstance;
    }

    public static void refreshShuffle() {
    }

    /**
     * Returns -1 when the key has never been written.
     */
    public static long getShuffleUpdateTime(Context context) {
        return context.getSharedPreferences("fb_pref_name", Context.MODE_PRIVATE).getLong("fb_ad_update_time_shuffle", -1L);
    }

}
