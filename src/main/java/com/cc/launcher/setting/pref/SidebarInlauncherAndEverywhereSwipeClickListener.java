/*
 * Click handler for the swipe sidebar checkbox. It logs the action, then takes the enable path
 * with the pro check only when the box is checked. Either way it broadcasts the box's final state.
 * The returned value tells the preference whether the click was fully handled.
 */
package com.cc.launcher.setting.pref;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.cc.launcher.LauncherSetting;
import com.cc.launcher.setting.data.AppSettings;

final class SidebarInlauncherAndEverywhereSwipeClickListener implements Preference.OnPreferenceClickListener {

    final SidebarInlauncherAndEverywherePrefActivity activity;
    private final CheckBoxPreference checkBox;

    SidebarInlauncherAndEverywhereSwipeClickListener(SidebarInlauncherAndEverywherePrefActivity activity, CheckBoxPreference checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.notePreferenceAction(preference);
        boolean result;
        // Enabling records the swipe and returns the pro check result, which skips default click
        // handling when true. Disabling returns false.
        if (this.checkBox.isChecked()) {
            AppSettings.onSwipeLeftSidebarEnabled(this.activity);
            result = LauncherSetting.handleProPreference(this.activity, this.checkBox);
        } else {
            result = false;
        }
        // Sent after the pro check, which turns the box off again for a user without the key: the
        // broadcast carries the state left under "extra_boolean", on or off.
        Intent intent = new Intent("com.cc.launcher.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW");
        intent.putExtra("extra_boolean", this.checkBox.isChecked());
        this.activity.sendBroadcast(intent);
        return result;
    }
}
