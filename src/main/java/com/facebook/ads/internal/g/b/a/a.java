/*
 * A FrameLayout that holds one player view with a full-size black view c added above it. The
 * constructor picks the player class by API level, stores it in field a and records the choice in
 * b; every public method then forwards to a. a(Uri) stores the address in d and passes it to a
 * together with c.
 */
package com.facebook.ads.internal.g.b.a;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Video Player container for all device API versions
 */
public final class a extends FrameLayout {

    /**
     * Chosen once in the constructor by API level; every public method forwards to it.
     */
    private e a;
    private f b;
    private Context e;
    /**
     * Added last in the constructor, so the FrameLayout draws it above the player view.
     */
    private View c;
    private Uri d;

    public a(Context context) {
        super(context);
        this.e = context;

        //Add the default overlay
        c = new View(context);
        c.setBackgroundColor(Color.BLACK);
        c.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        //Add the video player
        View playerView = null;

        // API 14 and later use the d player, recorded as TEXTURE_VIEW; older devices use g.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            b = f.TEXTURE_VIEW;
            d textureViewPlayer = new d(context);
            textureViewPlayer.a(c, d);

            a = textureViewPlayer;
            playerView = textureViewPlayer;

            // Both branches add the player before c, so c always covers it.
            addView(playerView);
        } else {
            b = f.VIDEO_VIEW;
            g videoViewPlayer = new g(context);
            a = videoViewPlayer;
            playerView = videoViewPlayer;

            addView(playerView);
        }
        //add overlay to container
        addView(c);
    }

    /**
     * a is assigned on both constructor branches, so these forwarding methods need no null check.
     */
    public final void a() {
        a.start();
    }

    public final void a(Uri uri) {
        d = uri;
        // The overlay is passed again with the URI, so the player keeps both together.
        a.a(c, d);
    }

    public final void a(b listener) {
        a.a(listener);
    }

    /**
     * Pauses the player.
     */
    public final void b() {
        a.pause();
    }

    /**
     * Returns what a.getCurrentPosition gives, unchanged.
     */
    public final int c() {
        return a.getCurrentPosition();
    }

}
