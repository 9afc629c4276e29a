package com.cc.launcher;

import android.view.View;

final class WallpaperClickListener implements View.OnClickListener {

    final Launcher launcher;
    // One runnable for all clicks, so a click within the delay replaces the one still pending.
    private final WallpaperShowRunnable wallpapershowrunnable = new WallpaperShowRunnable(this);
    
    WallpaperClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void onClick(View view) {
        // getHandler() needs an attached decor view. Showing waits SCALE_ANIMATION_DELAYED ms.
        launcher.getWindow().getDecorView().getHandler().removeCallbacks(wallpapershowrunnable);
        launcher.getWindow().getDecorView().getHandler().postDelayed(wallpapershowrunnable, Launcher.SCALE_ANIMATION_DELAYED);
    }
}
