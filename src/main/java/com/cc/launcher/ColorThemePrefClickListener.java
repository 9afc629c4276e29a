/*
 * On a click of the colour theme preference, it logs the click and records the colour theme flag
 * in the settings.
 */
package com.cc.launcher;

import android.preference.Preference;

import com.cc.launcher.setting.data.AppSettings;

/** The colour icon theme is chosen: its settings screen (the preference's intent) opens knowing so. */
final class ColorThemePrefClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.logPreferenceClick(preference);
        AppSettings.setColorThemeFlag(preference.getContext());
        // Returning false lets the preference carry on with its default handling, such as starting
        // its intent.
        return false;
    }
}
