/*
 * Two values with no data of their own; callers compare them directly.
 */
package com.cc.launcher;

/**
 * The desktop's states: normal, or shrunk for editing.
 */
public enum WorkspaceState {
    NORMAL, OVERVIEW
}
