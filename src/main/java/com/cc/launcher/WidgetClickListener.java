package com.cc.launcher;

import android.view.View;

final class WidgetClickListener implements View.OnClickListener {
    
    final Launcher launcher;
    
    WidgetClickListener(Launcher launcher0) {
        super();
        launcher = launcher0;
    }

    @Override
    public final void onClick(View view) {
        // getHandler() returns null unless the decor view is attached. Opening waits
        // Launcher.SCALE_ANIMATION_DELAYED ms.
        WidgetOpenRunnable widgetopenrunnable = new WidgetOpenRunnable(this);
        launcher.getWindow().getDecorView().getHandler().removeCallbacks(widgetopenrunnable);
        launcher.getWindow().getDecorView().getHandler().postDelayed(widgetopenrunnable, Launcher.SCALE_ANIMATION_DELAYED);
    }

}
