/*
 * Posted on the theme tab activity. The online view's first showing goes through onShow, and later
 * showings go through refresh.
 */
package com.cc.launcher.theme.store;

/** The online page loads on its first showing and reloads on later ones. */
final class OnlineRefreshTask implements Runnable {

    final ThemeTabActivity activity;

    OnlineRefreshTask(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The field is cast, so it must hold a ThemeOnlineView.
        ThemeOnlineView online = (ThemeOnlineView) activity.mThemeOnlineView;
        if (online.firstLoad) {
            online.onShow();
        } else {
            online.refresh();
        }
    }
}
