package com.cc.launcher;

/**
 * The hidden-apps screen's state that the drawer reads; the screen itself is the app chooser
 * (Launcher.startHideAppsShowActivity), which leaves isShowing unset.
 */
final class HideAppsShowActivity {
    static boolean isShowing;

    private HideAppsShowActivity() {
    }
}
