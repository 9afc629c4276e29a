package com.cc.launcher;

import android.view.View;

final class SettingsClickListener implements View.OnClickListener {

    final Launcher launcher;
    // One runnable for all clicks, so a click within the delay replaces the one still pending.
    private final SettingsOrSystemRunnable settingsorsystemrunnable = new SettingsOrSystemRunnable(this);
    
    SettingsClickListener(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void onClick(View view) {
        // getHandler() needs an attached decor view. Running waits SCALE_ANIMATION_DELAYED ms.
        launcher.getWindow().getDecorView().getHandler().removeCallbacks(settingsorsystemrunnable);
        launcher.getWindow().getDecorView().getHandler().postDelayed(settingsorsystemrunnable, Launcher.SCALE_ANIMATION_DELAYED);
    }
}
