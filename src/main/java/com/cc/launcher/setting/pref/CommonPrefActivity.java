/*
 * Loads the common settings from XML and attaches listeners to the guest mode checkbox, the lock
 * pattern entry and the notification toolbar option, then applies the shared window style.
 * Changing the pattern is a two-step chain through onActivityResult: an unlock request that comes
 * back OK starts ChooseLockPattern, which saves the new pattern itself.
 */
package com.cc.launcher.setting.pref;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;

import com.cc.launcher.LauncherSetting;
import com.cc.launcher.R;
import com.cc.launcher.locker.ChooseLockPattern;

/**
 * Common settings: the guest mode and its unlock pattern, and the tools in the notifications.
 */
public class CommonPrefActivity extends PreferenceActivity {

    /**
     * The request codes that tell the unlock result apart from the pattern-choosing result in
     * onActivityResult.
     */
    static final int REQUEST_UNLOCK = 1102;
    static final int REQUEST_CHOOSE_PATTERN = 1100;
    /**
     * Package-private so the change listener built with this activity can reach the checkbox.
     */
    CheckBoxPreference optionCheckBox;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CommonPrefActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_common);
        optionCheckBox = (CheckBoxPreference) findPreference("pref_guest_mode");
        optionCheckBox.setOnPreferenceChangeListener(new CommonPrefChangeListener(this));
        findPreference("pref_lock_pattern").setOnPreferenceClickListener(new LockPatternClickListener(this));
        findPreference("pref_notification_toolbar").setOnPreferenceChangeListener(new NotificationToolbarChangeListener(this));
        addStatusBarColors();
    }

    void addStatusBarColors() {
        // Runs after the preferences are added.
        LauncherSetting.applyWindowStyle(getWindow(), getResources());
    }

    /** The old pattern was drawn right: now the new one. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the unlock result is acted on. The choosing result needs no handling here because
        // ChooseLockPattern stores the pattern before it finishes.
        if (requestCode == REQUEST_UNLOCK && resultCode == RESULT_OK) {
            ChooseLockPattern.startForResult(this, REQUEST_CHOOSE_PATTERN);
        }
    }
}
