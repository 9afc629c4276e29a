/*
 * Stand-in for the ad SDK's native ad view size (com.facebook.ads.ae).
 */
package com.facebook.ads;

public enum ae {
    HEIGHT_300
}
