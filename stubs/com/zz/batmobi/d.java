/*
 * Stand-in for the BatMobi offer SDK (com.zz.batmobi.d, a renamed ad SDK). Offers are not served
 * here: a load answers with an error on the main thread, unless a test has put offers in
 * "served" itself. The configuration calls are taken and do nothing; the install flow of an
 * offer does nothing.
 */
package com.zz.batmobi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class d {

    /** The offers a load answers with; empty, so a load fails, unless a test fills it. */
    public static final List<j> served = new ArrayList<j>();

    /** Sets the app token. */
    public static void a(String token) {
    }

    public static void a() {
    }

    /** Sets the channel. */
    public static void b(String channel) {
    }

    public static void c(String subChannel) {
    }

    public static void d(String affiliate) {
    }

    public static void b() {
    }

    /** Starts the SDK. */
    public static void j(Context context) {
    }

    /** Loads the offers. */
    public static void a(final b listener, Context context) {
        final List<j> offers = new ArrayList<j>(served);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (offers.isEmpty()) {
                    listener.a("no offers");
                } else {
                    listener.a(offers);
                }
            }
        });
    }

    /** Opens the install flow of an offer. */
    public static void a(String offerId, a listener, Context context) {
    }
}
