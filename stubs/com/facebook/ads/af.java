/*
 * Stand-in for the ad SDK's native ad view attributes (com.facebook.ads.af).
 */
package com.facebook.ads;

public class af {
}
