/*
 * For the combined screen's drag-handle sub-screen, records the click and styles that screen with
 * the activity's resources, in the same way as the everywhere-only screen.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.cc.launcher.LauncherSetting;

final class SidebarInlauncherHandleSettingClickListener implements Preference.OnPreferenceClickListener {

    final SidebarInlauncherAndEverywherePrefActivity activity;
    private final PreferenceScreen screen;

    SidebarInlauncherHandleSettingClickListener(SidebarInlauncherAndEverywherePrefActivity activity, PreferenceScreen screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.notePreferenceAction(preference);
        LauncherSetting.stylePreferenceScreen(this.screen, this.activity.getResources());
        // Returning false leaves the click unhandled, so it still reaches the activity's
        // onPreferenceTreeClick.
        return false;
    }
}
