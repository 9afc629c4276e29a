/*
 * When the sidebar style changes, gives the in-launcher color preference the color that matches
 * the new style; choosing the style AppSettings already reports leaves the color alone.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;
import android.text.TextUtils;

import com.cc.launcher.LauncherSetting;
import com.cc.launcher.R;
import com.cc.launcher.setting.data.AppSettings;

final class SidebarStyleChangeListener implements Preference.OnPreferenceChangeListener {

    final SidebarInlauncherAndEverywherePrefActivity activity;

    SidebarStyleChangeListener(SidebarInlauncherAndEverywherePrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.notePreferenceChange(preference, newValue);
        String value = newValue.toString();
        if (!TextUtils.equals(value, AppSettings.getSidebarStyle(this.activity))) {
            // Only the exact string "not full screen" selects
            // sidebar_background_color_not_full_screen; any other style value gets
            // sidebar_background_color_full_screen.
            if (TextUtils.equals(value, "not full screen")) {
                this.activity.inlauncherColorPref.a(this.activity.getResources().getColor(R.color.sidebar_background_color_not_full_screen));
            } else {
                this.activity.inlauncherColorPref.a(this.activity.getResources().getColor(R.color.sidebar_background_color_full_screen));
            }
        }
        // Returning true lets the style preference keep the new value whether or not the color was
        // changed.
        return true;
    }
}
