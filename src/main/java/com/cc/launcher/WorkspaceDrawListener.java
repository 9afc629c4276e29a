/*
 * Acts only on the first workspace draw. It schedules mBuildLayersRunnable 500 ms later and posts
 * its own removal from the draw observer.
 */
package com.cc.launcher;

import android.view.ViewTreeObserver;

final class WorkspaceDrawListener implements ViewTreeObserver.OnDrawListener {

    final Launcher launcher;
    private boolean drawn;
    
    WorkspaceDrawListener(Launcher launcher) {
        super();
        this.launcher = launcher;
        drawn = false;
    }

    @Override
    public final void onDraw() {
        // The drawn flag stops repeat work from draws that happen before the removal runs.
        if (drawn)
            return;
        drawn = true;
        if (launcher.mWorkspace != null) {
            launcher.mWorkspace.postDelayed(launcher.mBuildLayersRunnable, 500L);
            launcher.mWorkspace.post(new RemoveDrawListenerRunnable(this, this));
        }
    }
}
