package com.cc.launcher;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.util.SystemSettingsUtil;

/**
 * Handles double taps on the workspace only while doubleTapEnabled is set; swipes and pinches run
 * the actions chosen for them.
 */
final class WorkspaceGestureListener extends GestureDetector.SimpleOnGestureListener
        implements ScaleGestureDetector.OnScaleGestureListener {
    WorkspaceGestureListener(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionevent) {
        if (workspace.doubleTapEnabled) {
            // The double-tap action setting takes priority. lockOnDoubleTap is consulted only when
            // that setting is off.
            if (AppSettings.isDoubleTapActionEnabled(workspace.launcher)) {
                Workspace.runDoubleTapAction(workspace);
            } else if (Workspace.lockOnDoubleTap) {
                SystemSettingsUtil.performAction(SystemSettingsUtil.ACTION_LOCK_SCREEN, workspace.launcher);
            }
        }
        // Returns the superclass result whether or not an action ran, so the tap is not reported
        // as consumed here.
        return super.onDoubleTap(motionevent);
    }

    /**
     * A swipe up or down runs its action; down opens the notifications instead once enabled. A
     * swipe left on the first page, which has no page to its left, opens the sidebar when its
     * option is on, else runs its action.
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (workspace.multiTouch || workspace.state != WorkspaceState.NORMAL) {
            return false;
        }
        if (Math.abs(velocityY) > Math.abs(velocityX)) {
            if (velocityY < 0) {
                workspace.runGestureAction("pref_gesture_swipe_up");
            } else if (Launcher.isEnableDown && Workspace.swipeDownEnabled) {
                SystemSettingsUtil.expandNotifications(workspace.launcher);
            } else if (Launcher.isEnableDown) {
                workspace.runGestureAction("pref_gesture_swipe_down_action");
            }
        } else if (velocityX > 0 && workspace.getCurrentPage() == 0) {
            if (Workspace.swipeLeftEnabled) {
                workspace.launcher.showMenu();
            } else {
                workspace.runGestureAction("pref_gesture_swipe_left");
            }
        }
        return true;
    }

    /** The fingers' distance when the pinch began. */
    private float pinchSpan;

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        pinchSpan = detector.getCurrentSpan();
        workspace.twoFingerY = Float.NaN;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        workspace.runGestureAction(detector.getCurrentSpan() < pinchSpan ? "pref_gesture_pinch_in" : "pref_gesture_pinch_out");
    }

    final Workspace workspace;
}
