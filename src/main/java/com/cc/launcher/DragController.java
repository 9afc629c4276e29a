package com.cc.launcher;

import java.util.ArrayList;

/**
 * Keeps the views that take dropped items, and whether a drag is on.
 */
public class DragController {

    final ArrayList<DropTarget> dropTargets = new ArrayList<DropTarget>();
    boolean dragging;

    public void removeDropTarget(DropTarget target) {
        dropTargets.remove(target);
    }

    public boolean isDragging() {
        return dragging;
    }
}
