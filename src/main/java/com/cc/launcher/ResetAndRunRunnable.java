package com.cc.launcher;

/**
 * Ends a state transition. It clears the flag, runs Workspace.clearPageLayers, runs the optional
 * pending task and then signals the end.
 */
final class ResetAndRunRunnable implements Runnable {
    ResetAndRunRunnable(Workspace workspace, Runnable pending) {
        this.workspace = workspace;
        this.pending = pending;
    }

    @Override
    public final void run() {
        try {
            // The flag is cleared first so the steps below already see the workspace as out of
            // transition.
            workspace.inStateTransition = false;
            Workspace.clearPageLayers(workspace);
            if (pending != null)
                pending.run();
            workspace.onStateTransitionEnd();
        } catch (Exception exception) {
            return;
        }
    }

    final Workspace workspace;
    private final Runnable pending;
}
