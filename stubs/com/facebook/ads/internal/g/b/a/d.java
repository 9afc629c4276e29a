/*
 * Stand-in for the ad SDK's TextureView video player (com.facebook.ads.internal.g.b.a.d): a
 * TextureView that keeps the overlay shown and plays nothing.
 */
package com.facebook.ads.internal.g.b.a;

import android.content.Context;
import android.net.Uri;
import android.view.TextureView;
import android.view.View;

class d extends TextureView implements e {

    d(Context context) {
        super(context);
    }

    @Override
    public void a(View videoOverlay, Uri videoUri) {
    }

    @Override
    public void a(b listener) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void start() {
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }
}
