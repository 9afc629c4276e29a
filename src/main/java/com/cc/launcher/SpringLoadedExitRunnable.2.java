package com.cc.launcher;

/**
 * Leaves spring-loaded drag mode through the launcher's delayed exit, with the fixed flags true
 * and false and no follow-up runnable.
 */
final class SpringLoadedExitRunnable implements Runnable {
    SpringLoadedExitRunnable(Workspace workspace1) {
        workspace = workspace1;
    }

    @Override
    public final void run() {
        workspace.launcher.exitSpringLoadedDragModeDelayed(true, false, null);
    }

    final Workspace workspace;
}
