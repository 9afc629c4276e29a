/*
 * Stand-in for the ad SDK's native-ads manager listener (com.facebook.ads.aj).
 */
package com.facebook.ads;

public interface aj {

    /** The ads are loaded. */
    void a();

    /** The load failed. */
    void a(g error);
}
