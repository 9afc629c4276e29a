/*
 * Stand-in for the DU ad SDK's ad list listener (com.duapps.ad.d.a).
 */
package com.duapps.ad.d;

import java.util.List;

public interface a {

    /** The load failed. */
    void a(com.duapps.ad.a error);

    /** The loaded ads (com.duapps.ad.entity.a.a). */
    void a(List ads);
}
