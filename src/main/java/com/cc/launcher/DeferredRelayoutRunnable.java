/*
 * Relayouts the workspace when run, but only if a relayout has been flagged as needed and the
 * state is not OVERVIEW; otherwise it does nothing.
 */
package com.cc.launcher;

final class DeferredRelayoutRunnable implements Runnable {
    DeferredRelayoutRunnable(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        if (workspace.needsRelayout && workspace.state != WorkspaceState.OVERVIEW)
            workspace.relayout();
    }

    final Workspace workspace;
}
