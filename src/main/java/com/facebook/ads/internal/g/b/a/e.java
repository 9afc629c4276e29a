package com.facebook.ads.internal.g.b.a;

import android.net.Uri;
import android.view.View;

/**
 * Shared player contract, so the container class a can drive either player type the same way.
 */
interface e {

    public void a(View videoOverlay, Uri videoUri);

    public void a(b listener);

    public void pause();

    public void start();

    public int getCurrentPosition();
}
