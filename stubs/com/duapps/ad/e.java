/*
 * Stand-in for the DU ad SDK's preloader (com.duapps.ad.e): preloads nothing.
 */
package com.duapps.ad;

import android.content.Context;

public class e {

    public e(Context context) {
    }

    public void a() {
    }
}
