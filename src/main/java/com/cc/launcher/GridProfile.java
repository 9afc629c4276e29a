package com.cc.launcher;

/**
 * The grid of the list drawer's sections; the same grid as the drawer's.
 */
final class GridProfile extends DeviceProfile {
    GridProfile() {
        super(android.content.res.Resources.getSystem().getDisplayMetrics());
    }
}
