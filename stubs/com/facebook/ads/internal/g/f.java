/*
 * Stand-in for the ad SDK's native ad view (com.facebook.ads.internal.g.f): an empty view.
 */
package com.facebook.ads.internal.g;

import android.content.Context;
import android.view.View;

import com.facebook.ads.ae;
import com.facebook.ads.af;
import com.facebook.ads.q;

public class f extends View {

    public f(Context context, q ad, ae type, af attributes) {
        super(context);
    }
}
