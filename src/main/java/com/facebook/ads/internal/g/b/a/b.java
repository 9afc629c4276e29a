/*
 * Callback that receives the MediaPlayer once g has prepared it.
 */
package com.facebook.ads.internal.g.b.a;

import android.media.MediaPlayer;

public interface b {

    public void a(MediaPlayer player);
}
