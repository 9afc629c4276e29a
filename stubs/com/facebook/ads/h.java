/*
 * Stand-in for the ad SDK's listener of one ad (com.facebook.ads.h).
 */
package com.facebook.ads;

public interface h {

    /** The ad is loaded. */
    void a();

    /** The ad failed. */
    void a(g error);

    /** The ad was clicked. */
    void e_();
}
