/*
 * Handles clicks on the random colour checkbox: the colour preference is enabled only while random
 * colour is off, the same rule onCreate applies when the screen opens.
 */
package com.cc.launcher.theme;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

final class RandomColorClickListener implements Preference.OnPreferenceClickListener {
    final ColorThemeConfigActivity activity;
    private final Preference colorPreference;

    RandomColorClickListener(ColorThemeConfigActivity themeActivity, Preference preference) {
        activity = themeActivity;
        colorPreference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        CheckBoxPreference checkBox = (CheckBoxPreference) preference;
        // Preference calls onClick, which toggles a checkbox, before this listener, so this is the
        // state after the click.
        boolean checked = checkBox.isChecked();
        colorPreference.setEnabled(!checked);
        // Returning true marks the click as handled.
        return true;
    }
}
