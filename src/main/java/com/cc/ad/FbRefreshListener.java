/*
 * Forwards the e_ callback of com.facebook.ads.h to the given RefreshCallback's onRefresh and
 * ignores the other two callbacks.
 */
package com.cc.ad;

public final class FbRefreshListener implements com.facebook.ads.h {
    private RefreshCallback callback;

    public FbRefreshListener(RefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a() {

    }

    @Override
    public final void a(com.facebook.ads.g error) {

    }

    @Override
    public final void e_() {
        callback.onRefresh();
    }
}
