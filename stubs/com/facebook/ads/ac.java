/*
 * Stand-in for the ad SDK's provider of ad views for NativeAdScrollView (com.facebook.ads.ac).
 */
package com.facebook.ads;

import android.view.View;

public interface ac {

    View a();
}
