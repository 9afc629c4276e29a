/*
 * Calls refresh on the launcher's model when run, so a model reload can be queued as a task.
 */
package com.cc.launcher;

final class ModelRefreshRunnable implements Runnable {
    ModelRefreshRunnable(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        workspace.launcher.getModel().refresh();
    }

    final Workspace workspace;
}
