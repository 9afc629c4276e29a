/*
 * Implements CounterCallback for the launcher with no methods of its own; count starts at zero.
 */
package com.cc.launcher;

final class CounterListener implements CounterCallback {

    final Launcher launcher;
    int count;
    
    CounterListener(Launcher launcher) {
        super();
        this.launcher = launcher;
        count = 0;
    }
    
}
