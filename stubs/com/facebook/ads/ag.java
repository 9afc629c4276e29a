/*
 * Stand-in for the Facebook Audience Network native-ads manager (com.facebook.ads.ag, a renamed
 * ad SDK). Ads are not served here: a load answers its listener with an error on the main thread,
 * and the manager holds no ads.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ag {

    private aj listener;

    public ag(Context context, String placementId, int count) {
    }

    /** The listener told when a load ends. */
    public void a(aj listener) {
        this.listener = listener;
    }

    /** Starts a load; it always fails with "no fill". */
    public void a(x cacheFlags) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(new g());
                }
            }
        });
    }

    /** How many ads are loaded. */
    public int b() {
        return 0;
    }

    /** The next loaded ad, or null when there is none. */
    public q c() {
        return null;
    }
}
