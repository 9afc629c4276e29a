/*
 * Moves the focus from the tab row into the apps pane when the D-pad down key is pressed.
 */
package com.cc.launcher;

import android.view.KeyEvent;
import android.view.View;

/**
 * Down from the last tab or the market button moves the focus into the apps pane.
 */
final class TabKeyListener implements View.OnKeyListener {

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the press acts, not the release, so one key stroke moves the focus once.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            View pane = v.getRootView().findViewById(R.id.apps_customize_pane_content);
            // Consumes the key only when the pane exists and takes the focus; otherwise normal
            // focus search runs.
            return pane != null && pane.requestFocus();
        }
        return false;
    }
}
