/*
 * Reacts to the common-option checkbox: it refreshes the status-bar colors on every change, then
 * enables or disables the option only when the new value differs from the checkbox's current
 * state.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.LauncherSetting;

final class CommonPrefChangeListener implements Preference.OnPreferenceChangeListener {

    final CommonPrefActivity activity;

    CommonPrefChangeListener(CommonPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.notePreferenceChange(preference, newValue);
        this.activity.addStatusBarColors();
        // The change listener runs before the preference stores newValue, so isChecked still shows
        // the old state; comparing the two skips all work when the value does not really change.
        if ((Boolean) newValue) {
            if (!this.activity.optionCheckBox.isChecked()) {
                LauncherSetting.notePreferenceAction(preference);
                LauncherSetting.enableCommonOption(this.activity);
            }
        } else if (this.activity.optionCheckBox.isChecked()) {
            LauncherSetting.notePreferenceAction(preference);
            LauncherSetting.disableCommonOption(this.activity);
        }
        // Returning true lets the checkbox keep newValue.
        return true;
    }
}
