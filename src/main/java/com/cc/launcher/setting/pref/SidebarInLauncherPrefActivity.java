/*
 * Settings screen for the sidebar inside the launcher. onCreate loads the preferences from XML and
 * attaches a click listener to the swipe-left checkbox. For users without the pro key, it also
 * locks the background color preference behind a pro layout. Every preference click goes to
 * LauncherSetting.notePreferenceTreeClick, and the action-bar home button closes the screen.
 */
package com.cc.launcher.setting.pref;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.Menu;
import android.view.MenuItem;

import com.android.colorpicker.ColorPickerPreference;
import com.cc.launcher.LauncherSetting;
import com.cc.launcher.R;
import com.cc.launcher.util.AppListUtils;
import com.cc.launcher.util.EventLogger;
import com.cc.launcher.util.StatusBarTintHelper;

public class SidebarInLauncherPrefActivity extends PreferenceActivity {

    private boolean isPremium = false;
    private ColorPickerPreference backgroundColorPref;

    /**
     * Starts this screen from the given context and logs the start event with this class name.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SidebarInLauncherPrefActivity.class);
        context.startActivity(intent);
        EventLogger.logEvent("StartPrefActivity", "SidebarInLauncherPrefActivity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_sidebar_in_launcher);
        // Same pro-key check as the other sidebar screens; the result decides near the end of
        // onCreate whether the color preference is locked.
        isPremium = AppListUtils.checkProKey(this, "com.itop.launcher.prokey", "com.itop.launcher.PREMIUN_KEY");
        backgroundColorPref = (ColorPickerPreference) findPreference("pref_side_bar_inlauncher_background_color");
        CheckBoxPreference allowSwipeLeftPreference = (CheckBoxPreference) findPreference("pref_enable_allow_swipe_left");
        // If the swipe-left checkbox is missing, it simply gets no listener. The listener receives
        // the checkbox itself so it can read the checkbox's state after each click.
        if (allowSwipeLeftPreference != null) {
            allowSwipeLeftPreference.setOnPreferenceClickListener(new SidebarInLauncherSwipeClickListener(this, allowSwipeLeftPreference));
        }
        // The color preference is used here without a null check, so the XML must define
        // pref_side_bar_inlauncher_background_color.
        if (!isPremium) {
            backgroundColorPref.setLayoutResource(R.layout.preference_layout_pro);
            LauncherSetting.handleProPreference(this, backgroundColorPref);
        }
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            LauncherSetting.applyWindowStyle(getWindow(), getResources());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        StatusBarTintHelper.applyTint(this, getResources().getColor(R.color.setting_category_text_color));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released on destroy; onPreferenceTreeClick compares against this field, so after that no
        // click matches it.
        backgroundColorPref = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.c.a.b.a(this);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        LauncherSetting.notePreferenceTreeClick(preference);
        // Only the color preference passes its key on; every click, that one included, then goes
        // to super.
        if (preference == backgroundColorPref) {
            LauncherSetting.onColorPreferenceClick(preference.getKey());
        }
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.c.a.b.b(this);
    }
}
