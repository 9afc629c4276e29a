/*
 * On a click of the drag-handle sub-screen, records the action and applies LauncherSetting's
 * styling to that screen using the activity's resources.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.cc.launcher.LauncherSetting;

final class SidebarHandleSettingClickListener implements Preference.OnPreferenceClickListener {

    final SidebarEverywherePrefActivity activity;
    private final PreferenceScreen screen;

    SidebarHandleSettingClickListener(SidebarEverywherePrefActivity activity, PreferenceScreen screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.notePreferenceAction(preference);
        LauncherSetting.stylePreferenceScreen(this.screen, this.activity.getResources());
        // Returning false leaves the click unhandled, so it still reaches the activity's
        // onPreferenceTreeClick and is recorded there as well.
        return false;
    }
}
