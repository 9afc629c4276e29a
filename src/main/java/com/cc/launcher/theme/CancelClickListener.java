/*
 * Cancel button of the colour theme footer: writes the snapshot taken when the screen opened back
 * to preferences, then closes the activity.
 */
package com.cc.launcher.theme;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final ColorThemeConfigActivity activity;

    CancelClickListener(ColorThemeConfigActivity themeActivity) {
        activity = themeActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.saveSettings();
        activity.finish();
    }
}
