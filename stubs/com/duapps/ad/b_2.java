/*
 * Stand-in for the DU ad SDK's listener of one ad (com.duapps.ad.b_2).
 */
package com.duapps.ad;

public interface b_2 {

    /** The ad was clicked. */
    void a();

    /** The ad failed. */
    void a(a_2 error);

    /** The ad is loaded. */
    void a(com.duapps.ad.entity.a.a_2 ad);
}
