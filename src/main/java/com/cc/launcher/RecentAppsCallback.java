/*
 * Single-method hook whose implementer rebuilds its list of recent apps when called.
 */
package com.cc.launcher;

/**
 * Told when the apps used last may have changed.
 */
interface RecentAppsCallback {
    void refreshRecentApps();
}
