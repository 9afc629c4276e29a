package com.cc.launcher.theme;

import android.view.View;

/**
 * Listener for the OK button in the colour theme settings footer.
 */
final class OkClickListener implements View.OnClickListener {
    final ColorThemeConfigActivity activity;

    OkClickListener(ColorThemeConfigActivity themeActivity) {
        this.activity = themeActivity;
    }

    @Override
    public final void onClick(View view) {
    }
}
