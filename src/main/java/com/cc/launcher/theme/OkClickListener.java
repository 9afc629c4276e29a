package com.cc.launcher.theme;

import android.content.Intent;
import android.view.View;

/**
 * Listener for the OK button in the colour theme settings footer: the colour theme is applied with
 * the values on the screen.
 */
final class OkClickListener implements View.OnClickListener {
    final ColorThemeConfigActivity activity;

    OkClickListener(ColorThemeConfigActivity themeActivity) {
        this.activity = themeActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.sendBroadcast(new Intent("com.cc.launcher.ACTION_APPLY_THEME")
                .putExtra("EXTRA_THEME_PKG", ColorThemeConfigActivity.COLOR_THEME_PACKAGE));
        activity.finish();
    }
}
