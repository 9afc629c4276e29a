/*
 * Drives the launcher's stamp decoration mode end to end under Robolectric: it opens stamp mode,
 * gets a pick back from the picker activity, sends synthetic touches to the workspace and then
 * reads what was stored through the stamp database. Each test opens stamp mode through
 * mWorkspaceDecorationHelper before touching the workspace, and ends it with Finish or back, which
 * saves the layer. The saved rows are then polled rather than read once, since the tests do not
 * rely on the save being written by the time the click or back press returns.
 */
package com.cc.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.cc.launcher.stamp.StampActivity;
import com.cc.launcher.stamp.StampDatabaseHelper;
import com.cc.launcher.stamp.StampItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StampLayerTest {

    /**
     * Sends one single-pointer event of the given action straight to the view's
     * dispatchTouchEvent, bypassing the window, then recycles it because obtain takes events from
     * a shared pool.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Opens and closes a new helper on the application context for each read, so every poll sees
     * the rows written by then.
     */
    private static List<StampItem> savedStamps() {
        StampDatabaseHelper db = new StampDatabaseHelper(RuntimeEnvironment.getApplication());
        List<StampItem> stamps = db.loadStamps();
        db.close();
        return stamps;
    }

    /** Stamp mode: Add opens the picker, the pick lands on the desktop, a drag moves it, Finish saves it. */
    @Test
    public void pickedStampIsPlacedMovedAndSaved() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.mWorkspaceDecorationHelper.openStamp();
        // Runs work posted to the main looper so the stamp navigation bar is shown before its
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        View bar = launcher.findViewById(R.id.stamp_decoration_navigationbar);
        assertEquals(View.VISIBLE, bar.getVisibility());

        launcher.findViewById(R.id.stamp_add).performClick();
        // Add starts the picker for a result; the recorded request supplies the intent that is
        // replayed to build the picker and to deliver its result below.
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(StampActivity.class.getName(), request.intent.getComponent().getClassName());

        StampActivity picker = Robolectric.buildActivity(StampActivity.class, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) picker.findViewById(R.id.stamp_container);
        // Position 1 is the grid's second cell, which the test expects to be stamp_leaf; the click
        // finishes the picker and sets its result intent.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("stamp_leaf", result.getStringExtra("StampActivity.action_stamp_name"));

        shadowOf(launcher).receiveResult(request.intent, Activity.RESULT_OK, result);
        Workspace workspace = launcher.getWorkspace();
        int top = workspace.getTop();
        // The new stamp sits at the page's top left and is selected: a drag from inside it moves it.
        touch(workspace, MotionEvent.ACTION_DOWN, 20, top + 20);
        touch(workspace, MotionEvent.ACTION_MOVE, 120, top + 70);
        touch(workspace, MotionEvent.ACTION_UP, 120, top + 70);

        launcher.findViewById(R.id.stamp_finish).performClick();
        List<StampItem> saved = awaitSaved(1);
        assertEquals(1, saved.size());
        assertEquals("stamp_leaf", saved.get(0).getName());
        // The saved X is expected to include the workspace's horizontal scroll as well as the
        // 100-pixel drag.
        assertEquals(workspace.getScrollX() + 100f, saved.get(0).getTranslateX(), 0.5f);
        assertEquals(50f, saved.get(0).getTranslateY(), 0.5f);
    }

    /**
     * Polls up to 50 times, 100 ms apart (about five seconds), until exactly count stamps are
     * saved; on timeout it returns the last read so the caller's assert reports the real count.
     */
    private static List<StampItem> awaitSaved(int count) throws Exception {
        List<StampItem> saved = savedStamps();
        for (int i = 0; i < 50 && saved.size() != count; i++) {
            Thread.sleep(100);
            saved = savedStamps();
        }
        return saved;
    }

    /** A launcher whose stamp layer has saved one stamp, the sun. */
    private static Launcher launcherWithSavedSun() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.mWorkspaceDecorationHelper.openStamp();
        // Calling onActivityResult directly with the add action skips the picker; back then ends
        // stamp mode and saves the sun.
        launcher.onActivityResult(0, Activity.RESULT_OK, new Intent("StampActivity.action_add_stamp")
                .putExtra("StampActivity.action_stamp_name", "stamp_sun"));
        launcher.onBackPressed();
        assertEquals(1, awaitSaved(1).size());
        return launcher;
    }

    /** The top-left icon of the selected stamp removes it; Finish then saves none. */
    @Test
    public void trashCornerRemovesTheSelectedStamp() throws Exception {
        Launcher launcher = launcherWithSavedSun();

        launcher.mWorkspaceDecorationHelper.openStamp();
        Workspace workspace = launcher.getWorkspace();
        // The first tap at (40, 40) selects the saved sun; the second at (2, 2) hits the selected
        // stamp's top-left corner icon.
        touch(workspace, MotionEvent.ACTION_DOWN, 40, workspace.getTop() + 40);
        touch(workspace, MotionEvent.ACTION_UP, 40, workspace.getTop() + 40);
        touch(workspace, MotionEvent.ACTION_DOWN, 2, workspace.getTop() + 2);
        touch(workspace, MotionEvent.ACTION_UP, 2, workspace.getTop() + 2);
        launcher.onBackPressed();
        assertEquals(0, awaitSaved(0).size());
    }

    /** The picker made again after a rotation still returns the pick. */
    @Test
    public void recreatedPickerReturnsThePick() {
        // recreate() destroys and rebuilds the activity as after a configuration change, so the
        // new instance must set up the grid and result itself.
        StampActivity picker = Robolectric.buildActivity(StampActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) picker.findViewById(R.id.stamp_container);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("stamp_leaf", shadowOf(picker).getResultIntent().getStringExtra("StampActivity.action_stamp_name"));
    }

    /** The rotate corner turns the stamp; a drag on to its centre keeps the turn. */
    @Test
    public void rotatingOnToTheCentreKeepsTheRotation() throws Exception {
        Launcher launcher = launcherWithSavedSun();
        // Copies the saved bounds so the touch points below stay fixed while the stamp changes.
        RectF r = new RectF(awaitSaved(1).get(0).getTransformedBounds());

        launcher.mWorkspaceDecorationHelper.openStamp();
        Workspace workspace = launcher.getWorkspace();
        // Converts saved stamp coordinates to touch coordinates: add the workspace's left,
        // subtract its scroll (stored X includes it) and add its top.
        float dx = workspace.getLeft() - workspace.getScrollX(), dy = workspace.getTop();
        // Starts on the bottom-right corner, moves to the centre's height to turn the stamp, then
        // ends on the centre itself, where the turn must be kept.
        touch(workspace, MotionEvent.ACTION_DOWN, r.right + dx, r.bottom + dy);
        touch(workspace, MotionEvent.ACTION_MOVE, r.right + dx, r.centerY() + dy);
        touch(workspace, MotionEvent.ACTION_MOVE, r.centerX() + dx, r.centerY() + dy);
        touch(workspace, MotionEvent.ACTION_UP, r.centerX() + dx, r.centerY() + dy);
        launcher.onBackPressed();
        float rotation = 0f;
        // The negated comparison also keeps polling while rotation is NaN; the loop stops once the
        // saved turn exceeds one degree either way.
        for (int i = 0; i < 50 && !(Math.abs(rotation) > 1f); i++) {
            Thread.sleep(100);
            rotation = awaitSaved(1).get(0).getRotation();
        }
        assertTrue(Math.abs(rotation) > 1f);
    }
}
