/*
 * Stand-in for the DU ad SDK's native ad list loader (com.duapps.ad.d.b, a renamed ad SDK).
 * Ads are not served here: every load answers its listener with a "no fill" error on the main
 * thread a second later, unless a test has put ads (com.duapps.ad.entity.a.a) in {@link #served}.
 */
package com.duapps.ad.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class b {

    /** How long a load takes, as over a network. */
    static final long LOAD_TIME = 1000;

    /** The ads that a test has this stand-in serve; null serves none. */
    public static java.util.List served;

    private a listener;

    public b(Context context, int placementId) {
    }

    /** The listener told when a load ends; null removes it. */
    public void a(a listener) {
        this.listener = listener;
    }

    /** Starts a load. */
    public void a() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null && served != null) {
                    listener.a(served);
                } else if (listener != null) {
                    listener.a(new com.duapps.ad.a("no fill"));
                }
            }
        }, LOAD_TIME);
    }
}
