package com.cc.launcher.util;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device administration that lets the launcher lock the screen.
 */
public class LockAdminReceiver extends DeviceAdminReceiver {
}
