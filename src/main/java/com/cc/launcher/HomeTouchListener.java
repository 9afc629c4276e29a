/*
 * Touch listener for the add, wallpaper, widget, settings and itop settings buttons. Those five
 * ids get a scale animation from the launcher. Any view it is attached to gives haptic feedback on
 * touch down when AppSettings enables it.
 */
package com.cc.launcher;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.cc.launcher.setting.prefs.AppSettings;

final class HomeTouchListener implements View.OnTouchListener {

    final Launcher launcher;
    HomeTouchListener(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        if (view.getId() == R.id.add_button || view.getId() == R.id.wallpaper_button
                || view.getId() == R.id.widget_button || view.getId() == R.id.settings_button
                || view.getId() == R.id.itop_settings_button) {
            Launcher.onclickScaleAnimation(launcher, view, motionevent);
        }
        // The mask drops the pointer index.
        int action = motionevent.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
              if(AppSettings.isHapticFeedbackEnabled(launcher)){
                  view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
              }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
