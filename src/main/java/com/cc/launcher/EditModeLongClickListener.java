package com.cc.launcher;

import android.view.View;

final class EditModeLongClickListener implements View.OnLongClickListener {

    final Launcher launcher;
    // One runnable for all clicks, so a click within the delay replaces the one still pending.
    private final EditModeSettingsRunnable editmodesettingsrunnable = new EditModeSettingsRunnable(this);
    
    EditModeLongClickListener(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    /**
     * getHandler() needs an attached decor view. Opening waits SCALE_ANIMATION_DELAYED ms.
     */
    public final boolean onLongClick(View view) {
        launcher.getWindow().getDecorView().getHandler().removeCallbacks(editmodesettingsrunnable);
        launcher.getWindow().getDecorView().getHandler().postDelayed(editmodesettingsrunnable, Launcher.SCALE_ANIMATION_DELAYED);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
