/*
 * One value, WORKSPACE, marks an edit started from the desktop.
 */
package com.cc.launcher;

/**
 * Where an item edit was started.
 */
public enum EditSource {
    WORKSPACE
}
