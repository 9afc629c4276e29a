/*
 * When run, stores the pending task in workspace.pendingRunnable only if the workspace reports
 * itself busy; otherwise it neither stores nor runs the task.
 */
package com.cc.launcher;

final class DeferUntilReadyRunnable implements Runnable {
    DeferUntilReadyRunnable(Workspace workspace, Runnable pending) {
        this.workspace = workspace;
        this.pending = pending;
    }

    @Override
    public final void run() {
        if (workspace.isBusy())
            workspace.pendingRunnable = pending;
    }

    final Workspace workspace;
    private final Runnable pending;
}
