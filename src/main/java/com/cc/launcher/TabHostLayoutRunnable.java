/*
 * Requests a new layout of the tab widget container and makes the tabs container fully opaque.
 */
package com.cc.launcher;

final class TabHostLayoutRunnable implements Runnable {
    final AppsCustomizeTabHost tabHost;

    TabHostLayoutRunnable(AppsCustomizeTabHost tabhost) {
        this.tabHost = tabhost;
    }

    @Override
    public final void run() {
        this.tabHost.tabWidgetContainer.requestLayout();
        this.tabHost.tabsContainer.setAlpha(1.0F);
    }
}
