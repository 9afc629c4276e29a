/*
 * Implements com.facebook.ads.h with three empty callbacks; RecommendAdapter attaches one to each
 * bound type-3 or type-4 row.
 */
package com.cc.ad;

final class FbAdListener
        implements com.facebook.ads.h {
    final RecommendAdapter adapter;

    FbAdListener(RecommendAdapter recommendadapter) {
        adapter = recommendadapter;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(com.facebook.ads.g error) {
    }

    @Override
    public final void e_() {
    }
}
