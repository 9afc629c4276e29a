package com.cc.launcher;

/**
 * A view that takes dropped items.
 */
public interface DropTarget {
}
