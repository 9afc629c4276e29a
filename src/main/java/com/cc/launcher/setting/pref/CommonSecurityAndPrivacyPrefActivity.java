/*
 * Security and privacy settings screen. It loads the preference XML and gives each row its own
 * click listener; the kids-zone checkbox is also passed to its listener. The two hidden-app rows
 * open the same picker, and onActivityResult tells their results apart by request code and stores
 * the chosen list. The window is styled last, after the preferences exist.
 */
package com.cc.launcher.setting.pref;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;

import com.cc.launcher.ChoseAppsActivity;
import com.cc.launcher.Launcher;
import com.cc.launcher.LauncherSetting;
import com.cc.launcher.R;
import com.cc.launcher.setting.data.AppSettings;

/**
 * Security and privacy: the unlock pattern, the hidden apps, the guest mode's hidden apps and the
 * kids zone.
 */
public class CommonSecurityAndPrivacyPrefActivity extends PreferenceActivity {

    /**
     * Request codes for the app picker. They must differ so onActivityResult can route each result
     * to the right stored list.
     */
    static final int REQUEST_HIDDEN_APPS = 68;
    static final int REQUEST_GUEST_MODE_HIDDEN_APPS = 71;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_security);
        findPreference("pref_choose_lock_pattern").setOnPreferenceClickListener(new ChooseLockPatternClickListener(this));
        findPreference("pref_hidden_apps").setOnPreferenceClickListener(new SelectAppsClickListener(this));
        findPreference("pref_guest_mode_hidden_apps").setOnPreferenceClickListener(new GuestModeHiddenAppsClickListener(this));
        CheckBoxPreference kidsZone = (CheckBoxPreference) findPreference("pref_kids_zone");
        kidsZone.setOnPreferenceClickListener(new KidsZoneClickListener(this, kidsZone));
        LauncherSetting.applyWindowStyle(getWindow(), getResources());
    }

    /** Stores the apps ticked in the picker. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves both stored lists unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_HIDDEN_APPS) {
            AppSettings.setHiddenApps(this, data.getStringExtra(ChoseAppsActivity.EXTRA_APPS));
            // Only the main hidden-app list marks the launcher layout as changed; the guest-mode
            // list never sets this flag.
            Launcher.sLayoutChanged = true;
        } else if (requestCode == REQUEST_GUEST_MODE_HIDDEN_APPS) {
            AppSettings.setGuestModeHiddenApps(this, data.getStringExtra(ChoseAppsActivity.EXTRA_APPS));
        }
    }
}
