/*
 * Holds the drop targets and the one drag under way; a non-null dragObject means a drag is active.
 * startDrag sets it, and the root view then forwards the touches here. Moves go to the workspace's
 * drag-over handling, and lifting or cancelling the finger clears the drag.
 */
package com.cc.launcher;

import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Keeps the views that take dropped items, and the drag under way: while an item is dragged, the
 * launcher's root view hands it the finger's moves, and the lifted finger drops the item there.
 */
public class DragController {

    final ArrayList<DropTarget> dropTargets = new ArrayList<DropTarget>();
    private final Workspace workspace;
    private DragObject dragObject;

    DragController(Workspace workspace) {
        this.workspace = workspace;
    }

    public void removeDropTarget(DropTarget target) {
        dropTargets.remove(target);
    }

    boolean isDragging() {
        return dragObject != null;
    }

    void startDrag(DragObject object) {
        dragObject = object;
    }

    /** Takes the finger's moves from the views below while a drag is under way. */
    boolean onInterceptTouchEvent(MotionEvent event) {
        // While a drag is active this returns true, so the child views stop getting the gesture
        // and onTouchEvent gets the rest of it.
        return isDragging();
    }

    /** Positions are in the root view's coordinates; the drag ends where the finger is lifted. */
    boolean onTouchEvent(MotionEvent event) {
        if (!isDragging()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                workspace.onDragOver(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                DragObject dropped = dragObject;
                // The drag is cleared before onDrop runs, so the drop code already sees no drag
                // under way.
                dragObject = null;
                workspace.onDrop(dropped, event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel drops nothing: it ends the item move and leaves spring-loaded mode.
                dragObject = null;
                Workspace.endItemMove(workspace);
                workspace.launcher.exitSpringLoadedDragModeDelayed(false, false, null);
                break;
        }
        // Every event is consumed while dragging, including actions not handled above.
        return true;
    }
}
