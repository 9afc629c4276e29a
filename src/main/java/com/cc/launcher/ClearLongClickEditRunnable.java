/*
 * Turns off the launcher's long-click edit mode flag when run; it only ever writes false, so
 * running it twice changes nothing.
 */
package com.cc.launcher;

final class ClearLongClickEditRunnable implements Runnable {
    ClearLongClickEditRunnable(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        workspace.launcher.isLongClickEditMode = false;
    }

    final Workspace workspace;
}
