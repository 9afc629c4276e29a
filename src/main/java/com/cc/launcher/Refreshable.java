package com.cc.launcher;

/**
 * An action that the launcher runs on demand.
 */
public interface Refreshable {

    void perform();
}
