/*
 * Tells the workspace its animation has finished. AnimatorListenerAdapter's onAnimationEnd also
 * fires after a cancel, so a cancelled animation is reported the same way.
 */
package com.cc.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class WorkspaceAnimatorListener extends AnimatorListenerAdapter {
    WorkspaceAnimatorListener(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        workspace.onAnimationFinished();
    }

    final Workspace workspace;
}
