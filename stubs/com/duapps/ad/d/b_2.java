/*
 * Stand-in for the DU ad SDK's native ad list loader (com.duapps.ad.d.b_2, a renamed ad SDK).
 * Ads are not served here: every load answers its listener with a "no fill" error on the main
 * thread, never with a list.
 */
package com.duapps.ad.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class b_2 {

    private a_2 listener;

    public b_2(Context context, int placementId) {
    }

    /** The listener told when a load ends; null removes it. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Starts a load. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(new com.duapps.ad.a_2("no fill"));
                }
            }
        });
    }
}
