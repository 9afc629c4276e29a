/*
 * Stand-in for the BatMobi offer SDK's loader entry (com.zz.batmobi.Config); the same load as d.
 */
package com.zz.batmobi;

import android.content.Context;

public class Config {

    public static void loadAds(b listener, Context context) {
        d.a(listener, context);
    }
}
