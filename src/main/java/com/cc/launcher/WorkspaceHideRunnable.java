/*
 * Marks the launcher's workspace as not shown when run, by calling setShown(false).
 */
package com.cc.launcher;

final class WorkspaceHideRunnable implements Runnable {

    final Launcher launcher;
    
    WorkspaceHideRunnable(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void run() {
        launcher.mWorkspace.setShown(false);
    }

}
