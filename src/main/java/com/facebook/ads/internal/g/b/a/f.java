package com.facebook.ads.internal.g.b.a;

/**
 * Type of video player being
 * used to play the video
 */
public enum f {

    /**
     * The container class a picks this by API level: 14 and above get TEXTURE_VIEW.
     */
    TEXTURE_VIEW, VIDEO_VIEW
}
