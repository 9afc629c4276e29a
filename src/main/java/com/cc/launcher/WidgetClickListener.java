package com.cc.launcher;

import android.view.View;

final class WidgetClickListener implements View.OnClickListener {
    
    final Launcher launcher;
    // One runnable for all clicks, so a click within the delay replaces the one still pending.
    private final WidgetOpenRunnable widgetopenrunnable = new WidgetOpenRunnable(this);
    
    WidgetClickListener(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        // getHandler() returns null unless the decor view is attached. Opening waits
        // Launcher.SCALE_ANIMATION_DELAYED ms.
        launcher.getWindow().getDecorView().getHandler().removeCallbacks(widgetopenrunnable);
        launcher.getWindow().getDecorView().getHandler().postDelayed(widgetopenrunnable, Launcher.SCALE_ANIMATION_DELAYED);
    }

}
