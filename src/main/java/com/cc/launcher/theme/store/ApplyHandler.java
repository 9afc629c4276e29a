/*
 * Handler bound to the main looper, so finishApply runs on the UI thread whichever thread sends.
 * Every message ends the apply, whatever its what value.
 */
package com.cc.launcher.theme.store;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Ends an apply on the main thread. */
final class ApplyHandler extends Handler {

    final ThemeInstalledView view;

    ApplyHandler(ThemeInstalledView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.finishApply();
    }
}
