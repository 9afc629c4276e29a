/*
 * Detaches a draw listener from the workspace's ViewTreeObserver. WorkspaceDrawListener posts this
 * instead of removing itself, because a draw listener cannot be removed during onDraw.
 */
package com.cc.launcher;

import android.view.ViewTreeObserver;

final class RemoveDrawListenerRunnable implements java.lang.Runnable {

    final WorkspaceDrawListener owner;
    private final ViewTreeObserver.OnDrawListener listener;
    
    RemoveDrawListenerRunnable(WorkspaceDrawListener workspacedrawlistener, ViewTreeObserver.OnDrawListener ondrawlistener) {
        super();
        owner = workspacedrawlistener;
        listener = ondrawlistener;
    }

    public final void run() {
        // Both the workspace and its observer are checked, so running after the workspace is gone
        // does nothing.
        if (owner.launcher.mWorkspace != null && owner.launcher.mWorkspace.getViewTreeObserver() != null)
            owner.launcher.mWorkspace.getViewTreeObserver().removeOnDrawListener(listener);
    }
}
