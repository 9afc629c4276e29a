/*
 * Timer task that finishes the given ClearAdDialogActivity when its timer fires; run is called on
 * the Timer's own thread.
 */
package com.cc.itopwidget;

import java.util.TimerTask;

final class FinishActivityTask extends TimerTask {
    final ClearAdDialogActivity activity;
    
    FinishActivityTask(ClearAdDialogActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        activity.finish();
    }
}
