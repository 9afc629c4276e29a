/*
 * Saves the drag-handle opacity chosen on the seek bar, and clears the transparent checkbox once
 * the opacity is above zero.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.LauncherSetting;
import com.cc.launcher.setting.data.AppSettings;

final class HandleOpacityChangeListener implements Preference.OnPreferenceChangeListener {

    final SidebarEverywherePrefActivity activity;

    HandleOpacityChangeListener(SidebarEverywherePrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.notePreferenceChange(preference, newValue);
        // The value arrives as a string that may hold a fraction: "45.0" parses to 45.0f and
        // truncates to 45.
        int opacity = (int) Float.parseFloat((String) newValue);
        AppSettings.setDragHandleOpacity(this.activity, opacity);
        // Only a nonzero opacity unticks the box; 0 leaves it as it is, and a missing checkbox is
        // skipped.
        if (!(opacity == 0 || this.activity.transparentPref == null)) {
            this.activity.transparentPref.setChecked(false);
        }
        return true;
    }
}
