/*
 * Stand-in for the BatMobi offer SDK's offer-list listener (com.zz.batmobi.b, a renamed ad SDK).
 */
package com.zz.batmobi;

import java.util.List;

public interface b {

    /** The load failed. */
    void a(String error);

    /** The loaded offers (j). */
    void a(List offers);
}
