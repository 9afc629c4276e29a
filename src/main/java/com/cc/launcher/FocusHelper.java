/*
 * Passes a key event to a new TabKeyListener on each call and returns whether that listener
 * handled the key.
 */
package com.cc.launcher;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key handling of the drawer's tab indicators: the same as the tabs' key listener.
 */
final class FocusHelper {

    static boolean handleTabKeyEvent(View v, int keyCode, KeyEvent event) {
        return new TabKeyListener().onKey(v, keyCode, event);
    }
}
