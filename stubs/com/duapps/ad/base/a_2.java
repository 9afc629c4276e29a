/*
 * Stand-in for the DU ad SDK's set-up (com.duapps.ad.base.a_2): takes the placement config and
 * does nothing with it.
 */
package com.duapps.ad.base;

import android.content.Context;

public class a_2 {

    public static void a(Context context, String configJson) {
    }
}
