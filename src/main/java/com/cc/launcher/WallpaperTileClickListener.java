package com.cc.launcher;

import android.view.View;

final class WallpaperTileClickListener implements View.OnClickListener {

    final Launcher launcher;
    // One runnable for all clicks, so a click within the delay replaces the one still pending.
    private final WallpaperTileRunnable wallpapertilerunnable = new WallpaperTileRunnable(this);
    
    WallpaperTileClickListener(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        // getHandler() needs an attached decor view. Showing waits SCALE_ANIMATION_DELAYED ms.
        launcher.getWindow().getDecorView().getHandler().removeCallbacks(wallpapertilerunnable);
        launcher.getWindow().getDecorView().getHandler().postDelayed(wallpapertilerunnable, Launcher.SCALE_ANIMATION_DELAYED);
    }

}
