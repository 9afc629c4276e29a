/*
 * Runs the launcher's refreshAllAppsView through the workspace, so that refresh can be posted or
 * scheduled as a task.
 */
package com.cc.launcher;

final class AllAppsRefreshRunnable implements Runnable {
    AllAppsRefreshRunnable(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        workspace.launcher.refreshAllAppsView();
    }

    final Workspace workspace;
}
