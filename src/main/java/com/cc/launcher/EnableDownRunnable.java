/*
 * Sets the static Launcher.isEnableDown flag back to true when run.
 */
package com.cc.launcher;

final class EnableDownRunnable implements Runnable {

    EnableDownRunnable() {
        super();
    }

    public final void run() {
        Launcher.isEnableDown = true;
    }

}
