/*
 * Stand-in for the DU ad SDK's set-up (com.duapps.ad.base.a): takes the placement config and
 * does nothing with it.
 */
package com.duapps.ad.base;

import android.content.Context;

public class a {

    public static void a(Context context, String configJson) {
    }
}
