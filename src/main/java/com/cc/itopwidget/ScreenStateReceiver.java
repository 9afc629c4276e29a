/*
 * Pauses the clock widget's updates when the screen turns off and resumes them when it turns on.
 * On screen on it first posts one immediate redraw, so the digits are current before periodic
 * updates restart.
 */
package com.cc.itopwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class ScreenStateReceiver extends BroadcastReceiver {  
    final ClockWidget clock;
    
    ScreenStateReceiver(ClockWidget clock) {
        super();
        this.clock = clock;
    }
    
    @Override
    public final void onReceive(Context context, final Intent intent)
    {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_SCREEN_ON))
        {            
            // Only resumes while the widget's window is visible, so a hidden clock stays paused
            // until something else restarts it.
            if (this.clock.getWindowVisibility() == View.VISIBLE)
            {
                if ((clock.updateRunnable != null) && (clock.handler != null))
                    clock.handler.post(clock.updateRunnable);
                clock.startUpdates();
            }
        }
        else if (action.equals(Intent.ACTION_SCREEN_OFF))
            this.clock.stopUpdates();
    }
}
