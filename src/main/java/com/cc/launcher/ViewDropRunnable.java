/*
 * Captures everything completeDrop needs at construction, so the drop is finished when this task
 * runs rather than when it is created.
 */
package com.cc.launcher;

import android.view.View;

/**
 * Completes a drop and then runs Workspace.endItemMove. That runs only after completeDrop has
 * returned.
 */
final class ViewDropRunnable implements Runnable {
    /**
     * Both flags are stored as given and passed to completeDrop in the same order.
     */
    ViewDropRunnable(Workspace workspace, View view, DragObject dragObject, boolean successfulDrop, boolean exitSpringLoaded) {
        this.workspace = workspace;
        this.view = view;
        this.dragObject = dragObject;
        this.successfulDrop = successfulDrop;
        this.exitSpringLoaded = exitSpringLoaded;
    }

    @Override
    public final void run() {
        workspace.completeDrop(view, dragObject, successfulDrop, exitSpringLoaded);
        Workspace.endItemMove(workspace);
    }

    final Workspace workspace;
    private final View view;
    private final DragObject dragObject;
    private final boolean successfulDrop;
    private final boolean exitSpringLoaded;
}
