/*
 * Redraws the clock widget each time it receives a broadcast by posting the clock's update
 * runnable to the clock's handler, so the redraw runs on that handler's thread.
 */
package com.cc.itopwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TimeTickReceiver extends BroadcastReceiver {
    final ClockWidget clock;
    
    TimeTickReceiver(ClockWidget clock) {
        super();
        this.clock = clock;
    }
    
    @Override
    public final void onReceive(Context context, final Intent intent) {
        // Unlike ScreenStateReceiver, this does not check handler or updateRunnable for null
        // before posting.
        this.clock.handler.post(this.clock.updateRunnable);
    }
}
