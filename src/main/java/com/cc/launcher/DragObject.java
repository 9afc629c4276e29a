/*
 * Wraps the dragged item; DeleteDropTarget classifies the drag by the item's type.
 */
package com.cc.launcher;

/**
 * What a drag carries: the item taken up.
 */
public class DragObject {

    public Object dragInfo;

    public DragObject(Object dragInfo) {
        this.dragInfo = dragInfo;
    }
}
