/*
 * Decides what happens when the sidebar-everywhere checkbox changes. Turning it on saves the
 * setting at once when the feature flag is off or overlay permission is already held. Otherwise it
 * asks for permission through a dialog, and the dialog's three listeners finish the job. Turning
 * it off saves false.
 */
package com.cc.launcher.setting.pref;

import android.app.AlertDialog;
import android.preference.Preference;
import android.provider.Settings;

import com.cc.launcher.LauncherFeatureFlags;
import com.cc.launcher.LauncherSetting;
import com.cc.launcher.R;

final class SidebarEverywhereToggleListener implements Preference.OnPreferenceChangeListener {

    final SidebarEverywherePrefActivity activity;

    SidebarEverywhereToggleListener(SidebarEverywherePrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean checked = (Boolean) newValue;
        // The comparison uses the checkbox's current state, which is not yet updated, so a change
        // to the same value does nothing.
        if (checked) {
            if (!this.activity.enableHandlePref.isChecked()) {
                LauncherSetting.notePreferenceAction(preference);
                if (!LauncherFeatureFlags.everywhereEnabled) {
                    LauncherSetting.setSidebarEverywhereEnabled(this.activity, true);
                } else if (Settings.canDrawOverlays(this.activity)) {
                    LauncherSetting.setSidebarEverywhereEnabled(this.activity, true);
                } else {
                    new AlertDialog.Builder(this.activity).setMessage(R.string.enable_sidebar_everywhere_notice).setPositiveButton(R.string.confirm, new OverlayPermissionConfirmListener(this)).setNegativeButton(R.string.cancel, new OverlayPermissionCancelListener(this)).setOnDismissListener(new OverlayPermissionDismissListener(this)).show();
                }
            }
        } else if (this.activity.enableHandlePref.isChecked()) {
            LauncherSetting.notePreferenceAction(preference);
            LauncherSetting.setSidebarEverywhereEnabled(this.activity, false);
        }
        // Returning true ticks the box even while the permission dialog is open; the dialog
        // listeners and onActivityResult untick it again unless permission ends up granted.
        return true;
    }
}
