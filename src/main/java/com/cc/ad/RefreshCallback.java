/*
 * Single-method callback that FbRefreshListener calls from its e_ handler.
 */
package com.cc.ad;

public interface RefreshCallback {
    void onRefresh();
}
