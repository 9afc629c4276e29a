package com.cc.launcher;

import android.view.View;

final class SettingsTileClickListener implements View.OnClickListener {

    final Launcher launcher;
    
    SettingsTileClickListener(Launcher launcher0) {
        super();
        launcher = launcher0;
    }

    public final void onClick(View view) {
        // getHandler() needs an attached decor view. Starting waits SCALE_ANIMATION_DELAYED ms.
        SettingsTileRunnable settingstilerunnable = new SettingsTileRunnable(this);
        launcher.getWindow().getDecorView().getHandler().removeCallbacks(settingstilerunnable);
        launcher.getWindow().getDecorView().getHandler().postDelayed(settingstilerunnable, Launcher.SCALE_ANIMATION_DELAYED);
    }
    
}
