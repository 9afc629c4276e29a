/*
 * Stand-in for the ad SDK's error (com.facebook.ads.g).
 */
package com.facebook.ads;

public class g {
}
