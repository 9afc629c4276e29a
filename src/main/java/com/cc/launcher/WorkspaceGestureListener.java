package com.cc.launcher;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.util.SystemSettingsUtil;

/**
 * Handles double taps on the workspace only while doubleTapEnabled is set.
 */
final class WorkspaceGestureListener extends GestureDetector.SimpleOnGestureListener {
    WorkspaceGestureListener(Workspace workspace1) {
        workspace = workspace1;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionevent) {
        if (workspace.doubleTapEnabled) {
            // The double-tap action setting takes priority. lockOnDoubleTap is consulted only when
            // that setting is off.
            if (AppSettings.isDoubleTapActionEnabled(workspace.launcher)) {
                Workspace.access$2200(workspace);
            } else if (Workspace.lockOnDoubleTap) {
                SystemSettingsUtil.performAction(7, workspace.launcher);
            }
        }
        // Returns the superclass result whether or not an action ran, so the tap is not reported
        // as consumed here.
        return super.onDoubleTap(motionevent);
    }

    final Workspace workspace;
}
