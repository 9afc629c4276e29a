/*
 * Stand-in for the DU ad SDK's ad list listener (com.duapps.ad.d.a_2).
 */
package com.duapps.ad.d;

import java.util.List;

public interface a_2 {

    /** The load failed. */
    void a(com.duapps.ad.a_2 error);

    /** The loaded ads (com.duapps.ad.entity.a.a_2). */
    void a(List ads);
}
