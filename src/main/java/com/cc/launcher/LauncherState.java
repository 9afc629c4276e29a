/*
 * Lazily creates one shared instance, synchronized on the class, that owns a single GridProfile.
 * getGridManager and getGridInfo both return that same object, and getProfile and getDeviceProfile
 * return the same profile.
 */
package com.cc.launcher;

/**
 * Holds the drawer's grid for this screen.
 */
final class LauncherState {
    private static LauncherState instance;
    private final GridProfile profile = new GridProfile();

    static synchronized LauncherState getInstance() {
        if (instance == null) {
            instance = new LauncherState();
        }
        return instance;
    }

    LauncherState getGridManager() {
        return this;
    }

    LauncherState getGridInfo() {
        return this;
    }

    GridProfile getProfile() {
        return profile;
    }

    DeviceProfile getDeviceProfile() {
        return profile;
    }
}
