package com.cc.launcher;

/**
 * Wraps Workspace.reloadItems so it can be posted or scheduled as a Runnable.
 */
final class WorkspaceSyncRunnable implements Runnable {
    WorkspaceSyncRunnable(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        // The workspace instance is captured when the runnable is built and never replaced.
        Workspace.reloadItems(workspace);
    }

    final Workspace workspace;
}
