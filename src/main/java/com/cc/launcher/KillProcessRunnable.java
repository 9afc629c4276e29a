/*
 * Calls b.c with the launcher and then kills the current process through its own pid, so nothing
 * runs after it.
 */
package com.cc.launcher;

import com.c.a.b;

final class KillProcessRunnable implements java.lang.Runnable {
    
    final Launcher launcher;
    
    KillProcessRunnable(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void run() {
        b.c(launcher);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
