/*
 * Makes a view visible and then runs a completion task, skipping either step when its value is
 * null. The view is shown first, so onComplete already sees it visible.
 */
package com.cc.launcher;

import android.view.View;

final class ShowViewRunnable implements Runnable {
    ShowViewRunnable(Workspace workspace, View view, Runnable onComplete) {
        this.workspace = workspace;
        this.view = view;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        if (view != null)
            view.setVisibility(View.VISIBLE);
        if (onComplete != null)
            onComplete.run();
    }

    final Workspace workspace;
    private final View view;
    private final Runnable onComplete;
}
