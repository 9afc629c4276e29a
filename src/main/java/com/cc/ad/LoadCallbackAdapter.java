package com.cc.ad;

import com.duapps.ad.b;

/**
 * Only the no-argument callback is forwarded, to onRetry. Error and ad callbacks are ignored.
 */
public final class LoadCallbackAdapter implements b {

    private RetryCallback callback;

    public LoadCallbackAdapter(RetryCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a() {
        callback.onRetry();
    }

    @Override
    public final void a(com.duapps.ad.a error) {

    }

    @Override
    public final void a(com.duapps.ad.entity.a.a ad) {

    }
}
