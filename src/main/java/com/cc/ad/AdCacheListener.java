/*
 * Receives results for AdCache's b: a(List) swaps in a copy of the list as the cache's ads, and
 * errors are ignored.
 */
package com.cc.ad;

import java.util.ArrayList;
import java.util.List;

final class AdCacheListener implements com.duapps.ad.d.a {
    final AdCache cache;

    AdCacheListener(AdCache adcache) {
        cache = adcache;
    }

    @Override
    public final void a(com.duapps.ad.a error) {
    }

    @Override
    public final void a(List list) {
        cache.ads = new ArrayList(list);
    }
}
