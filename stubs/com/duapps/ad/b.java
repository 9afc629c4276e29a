/*
 * Stand-in for the DU ad SDK's listener of one ad (com.duapps.ad.b).
 */
package com.duapps.ad;

public interface b {

    /** The ad was clicked. */
    void a();

    /** The ad failed. */
    void a(a error);

    /** The ad is loaded. */
    void a(com.duapps.ad.entity.a.a ad);
}
