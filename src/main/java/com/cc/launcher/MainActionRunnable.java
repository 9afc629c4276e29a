/*
 * Defers the handling of one intent: when run, it passes the stored intent to the launcher's
 * mainActionEvent.
 */
package com.cc.launcher;

import android.content.Intent;

final class MainActionRunnable implements java.lang.Runnable {

    private final Intent intent;
    final Launcher launcher;
    MainActionRunnable(Launcher launcher, Intent intent1) {
        super();
        this.launcher = launcher;
        intent = intent1;
    }

    public final void run() {
        launcher.mainActionEvent(intent);
    }
}
