package com.cc.launcher.setting.pref;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.cc.launcher.LauncherSetting;
import com.cc.launcher.setting.data.AppSettings;

final class SidebarInLauncherSwipeClickListener implements Preference.OnPreferenceClickListener {

    final SidebarInLauncherPrefActivity activity;
    private final CheckBoxPreference checkBox;

    SidebarInLauncherSwipeClickListener(SidebarInLauncherPrefActivity activity, CheckBoxPreference checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.notePreferenceAction(preference);
        // The click has already toggled the checkbox, so the broadcast carries the new state under
        // "extra_boolean". It is sent for both on and off.
        Intent intent = new Intent("com.cc.launcher.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW");
        intent.putExtra("extra_boolean", this.checkBox.isChecked());
        this.activity.sendBroadcast(intent);
        boolean result;
        // Only enabling records the swipe and defers to the pro check. That result decides whether
        // default click handling is skipped. Disabling returns false.
        if (this.checkBox.isChecked()) {
            AppSettings.onSwipeLeftSidebarEnabled(this.activity);
            result = LauncherSetting.handleProPreference(this.activity, this.checkBox);
        } else {
            result = false;
        }
        return result;
    }
}

final class SidebarInlauncherSwipeClickListener implements Preference.OnPreferenceClickListener {

    final SidebarInlauncherAndEverywherePrefActivity activity;
    private final CheckBoxPreference checkBox;

    SidebarInlauncherSwipeClickListener(SidebarInlauncherAndEverywherePrefActivity activity, CheckBoxPreference checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.notePreferenceAction(preference);
        // The click has already toggled the checkbox. The broadcast sends its new state in
        // "extra_boolean", whether it was turned on or off.
        Intent intent = new Intent("com.cc.launcher.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW");
        intent.putExtra("extra_boolean", this.checkBox.isChecked());
        this.activity.sendBroadcast(intent);
        boolean result;
        // Enabling records the swipe and returns the pro check result, which skips default click
        // handling when true. Disabling returns false.
        if (this.checkBox.isChecked()) {
            AppSettings.onSwipeLeftSidebarEnabled(this.activity);
            result = LauncherSetting.handleProPreference(this.activity, this.checkBox);
        } else {
            result = false;
        }
        return result;
    }
}
