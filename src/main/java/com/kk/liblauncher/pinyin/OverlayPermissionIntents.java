/*
 * Builds the intent for Settings.ACTION_MANAGE_OVERLAY_PERMISSION with a "package:" URI so the
 * settings screen opens on the calling app's own entry; buildOverlaySettingsIntent returns the
 * same intent. The action constant was added in API 23.
 */
package com.kk.liblauncher.pinyin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Intents for the system screen where the user lets this app draw over other apps.
 */
public final class OverlayPermissionIntents {

    private OverlayPermissionIntents() {
    }

    /**
     * Opens the overlay-permission screen for the activity's own package.
     */
    public static Intent getManageOverlayIntent(Activity activity) {
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
    }

    public static Intent buildOverlaySettingsIntent(Activity activity) {
        return getManageOverlayIntent(activity);
    }
}
