package com.cc.launcher;

/**
 * The hidden-apps screen's state that the drawer reads; the screen itself is started by class
 * name (Launcher.startHideAppsShowActivity) and sets isShowing while it is in front.
 */
final class HideAppsShowActivity {
    static boolean isShowing;

    private HideAppsShowActivity() {
    }
}
