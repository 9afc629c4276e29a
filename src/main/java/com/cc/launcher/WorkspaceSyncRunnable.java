package com.cc.launcher;

/**
 * Wraps Workspace.access$3100 so it can be posted or scheduled as a Runnable.
 */
final class WorkspaceSyncRunnable implements Runnable {
    WorkspaceSyncRunnable(Workspace workspace1) {
        workspace = workspace1;
    }

    @Override
    public final void run() {
        // The workspace instance is captured when the runnable is built and never replaced.
        Workspace.access$3100(workspace);
    }

    final Workspace workspace;
}
