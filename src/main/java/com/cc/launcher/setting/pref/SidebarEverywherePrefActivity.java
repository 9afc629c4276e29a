/*
 * Settings screen for the sidebar shown over other apps and for its drag handle. onCreate loads
 * the preferences from XML, looks each one up by key and attaches this package's listener classes.
 * Those listeners reach back into the package-private fields sidebarController, opacityPref,
 * enableHandlePref and transparentPref. Turning the sidebar on may send the user to the
 * overlay-permission settings, and onActivityResult settles the checkbox and the stored setting on
 * return. For users without the pro key, the background color preference is locked behind a pro
 * layout.
 */
package com.cc.launcher.setting.pref;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;

import com.android.colorpicker.ColorPickerPreference;
import com.cc.launcher.LauncherSetting;
import com.cc.launcher.R;
import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.util.AppListUtils;
import com.cc.launcher.util.EventLogger;
import com.cc.launcher.util.StatusBarTintHelper;
import com.cc.sidebar.ui.SeekBarPreference;
import com.cc.sidebar.ui.SidebarController;

public class SidebarEverywherePrefActivity extends PreferenceActivity {

    /**
     * Set once in onCreate from the pro-key check; false keeps the background color preference
     * locked.
     */
    private boolean isPremium = false;
    private ColorPickerPreference backgroundColorPref;
    private Preference adjustHandlePref;
    /**
     * Set by AdjustHandleClickListener when the user opens the sidebar; null before that and again
     * after onDestroy.
     */
    SidebarController sidebarController;
    SeekBarPreference opacityPref;
    CheckBoxPreference enableHandlePref;
    CheckBoxPreference transparentPref;
    /**
     * Request code for the overlay settings screen; OverlayPermissionConfirmListener passes the
     * same number, 1234, and the switch below matches on it.
     */
    private final int overlayRequestCode = 1234;

    public static void start(Context context) {
        Intent intent = new Intent(context, SidebarEverywherePrefActivity.class);
        context.startActivity(intent);
        EventLogger.logEvent("StartPrefActivity", "SidebarEverywherePrefActivity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case overlayRequestCode: {
                // resultCode is not read; the permission is queried again instead. If it is
                // granted, the box is ticked and true is saved; otherwise the box is unticked and
                // false is saved. Once enableHandlePref is null, neither branch changes anything.
                if (Settings.canDrawOverlays(this) && enableHandlePref != null) {
                    enableHandlePref.setChecked(true);
                    LauncherSetting.setSidebarEverywhereEnabled(this, true);
                }
                else {
                    if (enableHandlePref != null) {
                        enableHandlePref.setChecked(false);
                        LauncherSetting.setSidebarEverywhereEnabled(this, false);
                    }
                }
            } break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a sidebar that exists and is currently showing is relaid out for the new
        // configuration.
        if (sidebarController != null && sidebarController.isShowing()) {
            sidebarController.updateLayout();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_sidebar_everywhere);
        // The check takes a package name and a key string; a false result locks the color
        // preference near the end of onCreate.
        isPremium = AppListUtils.checkProKey(this, "com.itop.launcher.prokey", "com.itop.launcher.PREMIUN_KEY");
        backgroundColorPref = (ColorPickerPreference) findPreference("pref_side_bar_background_color");
        // The sidebar drag handle setting
        PreferenceScreen handleSettingPref = (PreferenceScreen) findPreference("sidebar_drag_handle_setting");
        if (handleSettingPref != null) {
            // Each lookup is null-checked, so if the XML lacks a key, only that listener is
            // skipped.
            handleSettingPref.setOnPreferenceClickListener(new SidebarHandleSettingClickListener(this, handleSettingPref));
        }
        transparentPref = (CheckBoxPreference) findPreference("pref_drag_handle_transparent");
        if (transparentPref != null) {
            transparentPref.setOnPreferenceClickListener(new TransparentHandleClickListener(this));
        }
        enableHandlePref = (CheckBoxPreference) findPreference("drag_handle_enable");
        if (enableHandlePref != null) {
            enableHandlePref.setOnPreferenceChangeListener(new SidebarEverywhereToggleListener(this));
        }
        adjustHandlePref = findPreference("adjust_handle");
        if (adjustHandlePref != null) {
            adjustHandlePref.setOnPreferenceClickListener(new AdjustHandleClickListener(this));
        }
        opacityPref = (SeekBarPreference) findPreference("drag_handle_opacity");
        if (opacityPref != null) {
            // The stored opacity is pushed into the seek bar before its change listener is
            // attached.
            opacityPref.setValue(AppSettings.getDragHandleOpacity(this));
            opacityPref.setOnPreferenceChangeListener(new HandleOpacityChangeListener(this));
        }
        // backgroundColorPref is used here without a null check, so for users without the key the
        // XML must define pref_side_bar_background_color.
        if (!isPremium) {
            backgroundColorPref.setLayoutResource(R.layout.preference_layout_pro);
            LauncherSetting.handleProPreference(this, backgroundColorPref);
        }
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            // Window styling runs only when an action bar exists.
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
        // Once these references are dropped, the null checks in the dialog listeners and in
        // onActivityResult keep late callbacks from touching old preferences.
        backgroundColorPref = null;
        adjustHandlePref = null;
        sidebarController = null;
        opacityPref = null;
        enableHandlePref = null;
        transparentPref = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The action-bar home button closes this screen.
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
        // Every click is recorded, and a click on the color preference also passes its key on;
        // super then handles the click as usual.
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
