package com.facebook.ads.internal.g.b.a;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Listen when
 * MediaPlayer in
 * starting frame rendering.
 * Good for hiding overlay views.
 */
public final class c implements MediaPlayer.OnInfoListener {

    private View a;

    public c(View view) {
        this.a = view;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {


        // 3 is MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START
        if (what == 3) {
            // Hides the overlay when the first video frame renders, so the black cover lifts
            // exactly as playback becomes visible.
            a.setVisibility(View.GONE);
            // Returning true marks this info event as handled.
            return true;
        }

        return false;
    }

}
