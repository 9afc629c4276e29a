/*
 * Single-method callback that LoadCallbackAdapter calls from its no-argument a() handler.
 */
package com.cc.ad;

public interface RetryCallback {
    void onRetry();
}
