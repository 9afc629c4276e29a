/*
 * Stand-in for the ad SDK's media-cache choice (com.facebook.ads.x); d caches everything.
 */
package com.facebook.ads;

public class x {

    public static final x d = new x();
}
