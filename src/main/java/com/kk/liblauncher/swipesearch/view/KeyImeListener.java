/*
 * Connects ExtendedEditText's pre-IME keys to the drawer's collapse.
 */
package com.kk.liblauncher.swipesearch.view;

import android.view.KeyEvent;

/**
 * Back while the keyboard is up closes the search drawer.
 */
final class KeyImeListener {

    private final DrawerSearchView view;

    KeyImeListener(DrawerSearchView view) {
        this.view = view;
    }

    boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of Back counts, so one press collapses once; the DOWN event and every
        // other key return false and pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            view.collapse();
            return true;
        }
        return false;
    }
}
