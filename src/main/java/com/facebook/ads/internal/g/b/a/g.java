/*
 * Plays a looping video in a VideoView behind an overlay view, through the shared contract e.
 * a(View, Uri) must come first: it stores the overlay and URI and registers this view as its own
 * prepared listener. On prepare, looping is turned on and c hides the overlay when rendering
 * starts. pause shows the overlay again.
 */
package com.facebook.ads.internal.g.b.a;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

/**
 * Support play of videos
 * using the VideoView.
 */
public final class g extends VideoView implements MediaPlayer.OnPreparedListener, e {

    private View a;
    private Uri b;

    private b c;

    public g(Context context) {
        super(context);
    }

    @Override
    public final void a(View videoOverlay, Uri videoUri) {
        this.a = videoOverlay;
        this.b = videoUri;
        setOnPreparedListener(this);
    }

    @Override
    public final void a(b listener) {
        c = listener;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        player.setLooping(true);
        // A listener b set through a(b) gets the prepared player; without one, nothing is
        // notified.
        player.setOnInfoListener(new c(a));
        if (c != null) {
            c.a(player);
        }
    }

    /**
     * Shows the overlay again and stops playback.
     */
    @Override
    public final void pause() {
        a.setVisibility(View.VISIBLE);
        stopPlayback();
    }

    @Override
    public final void start() {
        // The URI is set again on every start, because pause stops playback rather than pausing
        // it, so the video must be reopened.
        setVideoURI(b);
        super.start();
    }

}
