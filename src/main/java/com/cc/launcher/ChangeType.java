/*
 * The kinds of change: add, update and remove.
 */
package com.cc.launcher;

public enum ChangeType {
    Add,
    Update,
    Remove
}
