package com.cc.launcher;

import java.util.ArrayList;

/**
 * Keeps the views that take dropped items.
 */
public class DragController {

    final ArrayList<DropTarget> dropTargets = new ArrayList<DropTarget>();

    public void removeDropTarget(DropTarget target) {
        dropTargets.remove(target);
    }
}
