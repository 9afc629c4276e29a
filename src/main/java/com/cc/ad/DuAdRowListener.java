/*
 * Keeps the recommend adapter it was built with and answers all three callbacks of b without
 * acting: one takes no argument, one an error, one an ad entity.
 */
package com.cc.ad;

import com.duapps.ad.b;

/**
 * Every callback is empty, so ad events on a row cause no action.
 */
final class DuAdRowListener implements b {

    final RecommendAdapter adapter;

    DuAdRowListener(RecommendAdapter recommendadapter) {
        adapter = recommendadapter;
    }

    @Override
    public final void a() {

    }

    @Override
    public final void a(com.duapps.ad.a error) {

    }

    @Override
    public final void a(com.duapps.ad.entity.a.a ad) {

    }
}
