package com.cc.launcher;

final class WorkspaceHideRunnable implements Runnable {

    final Launcher launcher;
    
    WorkspaceHideRunnable(Launcher launcher0) {
        super();
        launcher = launcher0;
    }

    /**
     * mWorkspace must be non-null when this runs.
     */
    public final void run() {
        launcher.mWorkspace.setShown(false);
    }

}
