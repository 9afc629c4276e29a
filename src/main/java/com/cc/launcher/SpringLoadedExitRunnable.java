package com.cc.launcher;

/**
 * Leaves spring-loaded drag mode through the launcher's delayed exit, with no follow-up runnable.
 * Built by the workspace, it passes the fixed flags true and false.
 */
final class SpringLoadedExitRunnable implements Runnable {

    final Launcher launcher;
    private final int flag;
    Workspace workspace;
    SpringLoadedExitRunnable(Launcher launcher, int i) {
        super();
        this.launcher = launcher;
        flag = i;
    }

    SpringLoadedExitRunnable(Workspace workspace) {
        this(workspace.launcher, 1);
        this.workspace = workspace;
    }

    public final void run() {
        // Any nonzero flag is passed on as true.
        launcher.exitSpringLoadedDragModeDelayed(flag != 0, false, null);
    }
}
