package com.cc.launcher;

/**
 * count starts at zero, and nothing in this class changes it.
 */
final class CounterListener implements CounterCallback {

    final Launcher launcher;
    int count;
    
    CounterListener(Launcher launcher0) {
        super();
        launcher = launcher0;
        count = 0;
    }
    
}
