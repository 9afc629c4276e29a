package com.cc.launcher;

import android.view.View;

final class WallpaperClickListener implements View.OnClickListener {

    final Launcher launcher;
    
    WallpaperClickListener(Launcher launcher0) {
        launcher = launcher0;
    }

    public final void onClick(View view) {
        // getHandler() needs an attached decor view. Showing waits SCALE_ANIMATION_DELAYED ms.
        WallpaperShowRunnable wallpapershowrunnable = new WallpaperShowRunnable(this);
        launcher.getWindow().getDecorView().getHandler().removeCallbacks(wallpapershowrunnable);
        launcher.getWindow().getDecorView().getHandler().postDelayed(wallpapershowrunnable, Launcher.SCALE_ANIMATION_DELAYED);
    }
}
