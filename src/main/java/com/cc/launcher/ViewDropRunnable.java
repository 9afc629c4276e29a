package com.cc.launcher;

import android.view.View;

/**
 * Completes a drop and then runs Workspace.endItemMove. That runs only after completeDrop has
 * returned.
 */
final class ViewDropRunnable implements Runnable {
    ViewDropRunnable(Workspace workspace1, View view1, DragObject dragobject1, boolean flag, boolean flag1) {
        workspace = workspace1;
        view = view1;
        dragObject = dragobject1;
        start = flag;
        final_ = flag1;
    }

    @Override
    public final void run() {
        // start and final_ are passed to completeDrop in this order, exactly as the constructor
        // received them.
        workspace.completeDrop(view, dragObject, start, final_);
        Workspace.endItemMove(workspace);
    }

    final Workspace workspace;
    private final View view;
    private final DragObject dragObject;
    private final boolean start;
    private final boolean final_;
}
