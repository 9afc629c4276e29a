/*
 * Desktop screen settings. It binds the screen-manager row and the desktop-lock checkbox to their
 * listeners and styles the window. showScreenManager sets the launcher's screen-manager request,
 * brings the launcher up and closes this screen.
 */
package com.cc.launcher.setting.pref;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.cc.launcher.Launcher;
import com.cc.launcher.LauncherSetting;
import com.cc.launcher.R;

/**
 * Settings of the desktop screens: opens the launcher's screen manager and holds the desktop lock.
 */
public class DesktopScreenManagementPrefActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_desktop_screen);
        findPreference("pref_screen_manager").setOnPreferenceClickListener(new DesktopScreenActionClickListener(this));
        CheckBoxPreference lock = (CheckBoxPreference) findPreference("pref_desktop_locked");
        lock.setOnPreferenceClickListener(new DesktopScreenClickListener(this, lock));
        LauncherSetting.applyWindowStyle(getWindow(), getResources());
    }

    /**
     * Static pass-through to LauncherSetting's logging, callable without an instance of this
     * activity.
     */
    static void logPreferenceEvent(Preference preference) {
        LauncherSetting.logPreferenceEvent(preference);
    }

    /** Goes back to the launcher, which shows its pages in the edit mode. */
    void showScreenManager() {
        // The request is set before the launcher activity starts. finish then removes this screen
        // so Back does not return to it.
        Launcher.requestScreenManager();
        startActivity(new Intent(this, Launcher.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
