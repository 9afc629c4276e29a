/*
 * Reads the secure setting that lists the enabled accessibility services as one colon-separated
 * string, and looks for an exact name, ignoring case.
 */
package com.cc.launcher.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Asks the system settings about accessibility services.
 */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    /** True when the service, named "package/class", is among the enabled accessibility services. */
    public static boolean isServiceEnabled(Context context, String service) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // A null setting counts as not enabled.
        if (enabled == null) {
            return false;
        }
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabled);
        for (String name : splitter) {
            // Whole entries are compared, so in "a/.B:c/.D" the name c/.D matches but c alone does
            // not.
            if (name.equalsIgnoreCase(service)) {
                return true;
            }
        }
        return false;
    }
}
