package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public final class NativeAdScrollView extends LinearLayout {
    Context a;
    /**
     * Caps how many ads the adapter loads, together with the provider's own count.
     */
    int e;
    ag b;
    ae d;
    af f;
    ac c;

    protected NativeAdScrollView() {
        super(null);

    }
}
