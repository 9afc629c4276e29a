package com.cc.launcher;

import android.view.View;

final class SettingsTileClickListener implements View.OnClickListener {

    final Launcher launcher;
    // One runnable for all clicks, so a click within the delay replaces the one still pending.
    private final SettingsTileRunnable settingstilerunnable = new SettingsTileRunnable(this);
    
    SettingsTileClickListener(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void onClick(View view) {
        // getHandler() needs an attached decor view. Starting waits SCALE_ANIMATION_DELAYED ms.
        launcher.getWindow().getDecorView().getHandler().removeCallbacks(settingstilerunnable);
        launcher.getWindow().getDecorView().getHandler().postDelayed(settingstilerunnable, Launcher.SCALE_ANIMATION_DELAYED);
    }
    
}
