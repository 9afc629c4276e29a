/*
 * Forwards each click on a gesture or button preference to LauncherSetting after recording it.
 */
package com.cc.launcher.setting.pref;

import android.preference.Preference;

import com.cc.launcher.LauncherSetting;

final class GestureAndButtonsClickListener implements Preference.OnPreferenceClickListener {

    final GestureAndButtonsPrefActivity activity;

    GestureAndButtonsClickListener(GestureAndButtonsPrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.notePreferenceAction(preference);
        LauncherSetting.handleGesturePreferenceClick(this.activity, preference);
        // Returning false leaves the click unhandled, so the framework carries on, and the
        // activity's onPreferenceTreeClick still sees it.
        return false;
    }
}
