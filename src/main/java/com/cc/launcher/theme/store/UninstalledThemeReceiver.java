/*
 * Reuses the parent's refresh-on-broadcast, bound to the online view's refresh.
 */
package com.cc.launcher.theme.store;

/** The online tab's receiver: the installed tab's, reloading this tab's list. */
final class UninstalledThemeReceiver extends InstalledThemeReceiver {

    UninstalledThemeReceiver(ThemeOnlineView view) {
        super(view::refresh);
    }
}
