/*
 * Combined settings screen for the in-launcher sidebar and the sidebar shown over other apps.
 * onCreate loads one XML, looks up each preference by key and attaches this package's listener
 * classes. Those listeners reach back into package-private fields such as inlauncherColorPref and
 * enableHandlePref. Overlay permission is settled in onActivityResult as on the everywhere-only
 * screen. For users without the pro key, both color preferences are locked behind a pro layout.
 */
package com.cc.launcher.setting.pref;

import android.app.ActionBar;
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
import com.cc.launcher.setting.sub.IconListPreference;
import com.cc.launcher.util.AppListUtils;
import com.cc.launcher.util.StatusBarTintHelper;
import com.cc.sidebar.ui.SeekBarPreference;
import com.cc.sidebar.ui.SidebarController;

public class SidebarInlauncherAndEverywherePrefActivity extends PreferenceActivity {

    private boolean isPremium = false;
    private ColorPickerPreference backgroundColorPref;
    /**
     * Package-private so SidebarStyleChangeListener can update it when the style changes; it is
     * also one of the two color preferences locked for non-premium users.
     */
    ColorPickerPreference inlauncherColorPref;
    private Preference adjustHandlePref;
    /**
     * Read by onConfigurationChanged; within this class, only onDestroy assigns it, clearing it to
     * null.
     */
    SidebarController sidebarController;
    SeekBarPreference opacityPref;
    CheckBoxPreference enableHandlePref;
    CheckBoxPreference transparentPref;
    /**
     * Matched in onActivityResult; a permission request must use this same value, 1234, to be
     * handled there.
     */
    private final int overlayRequestCode = 1234;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case overlayRequestCode: {
                // resultCode is not used; the permission is read again instead. If it is granted,
                // the box is ticked and true is saved; otherwise the box is unticked and false is
                // saved. Nothing changes once enableHandlePref is null.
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
        // Only a sidebar that exists and is showing is relaid out for the new configuration.
        if (sidebarController != null && sidebarController.isShowing()) {
            sidebarController.updateLayout();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_sidebar_inlauncher_and_everywhere);
        isPremium = AppListUtils.checkProKey(this, "com.itop.launcher.prokey", "com.itop.launcher.PREMIUN_KEY");
        // Sidebar style
        IconListPreference prefStyle = (IconListPreference) findPreference("pref_sidebar_style");
        if (prefStyle != null) {
            prefStyle.setOnPreferenceChangeListener(new SidebarStyleChangeListener(this));
        }
        // Allow swipe left
        inlauncherColorPref = (ColorPickerPreference) findPreference("pref_side_bar_inlauncher_background_color");
        // Each lookup is null-checked, so if the XML lacks a key, only that listener is skipped.
        CheckBoxPreference allowSwipeLeftPreference = (CheckBoxPreference) findPreference("pref_enable_allow_swipe_left");
        if (allowSwipeLeftPreference != null) {
            allowSwipeLeftPreference.setOnPreferenceClickListener(new SidebarInlauncherAndEverywhereSwipeClickListener(this, allowSwipeLeftPreference));
        }
        backgroundColorPref = (ColorPickerPreference) findPreference("pref_side_bar_background_color");
        PreferenceScreen handleSettingPref = (PreferenceScreen) findPreference("sidebar_drag_handle_setting");
        // The sidebar drag handle setting
        if (handleSettingPref != null) {
            handleSettingPref.setOnPreferenceClickListener(new SidebarInlauncherHandleSettingClickListener(this, handleSettingPref));
        }
        transparentPref = (CheckBoxPreference) findPreference("pref_drag_handle_transparent");
        if (transparentPref != null) {
            transparentPref.setOnPreferenceClickListener(new SidebarTransparentHandleClickListener(this));
        }
        enableHandlePref = (CheckBoxPreference) findPreference("drag_handle_enable");
        if (enableHandlePref != null) {
            enableHandlePref.setOnPreferenceChangeListener(new SidebarEverywhereChangeListener(this));
        }
        adjustHandlePref = findPreference("adjust_handle");
        if (adjustHandlePref != null) {
            adjustHandlePref.setOnPreferenceClickListener(new SidebarLaunchClickListener(this));
        }
        opacityPref = (SeekBarPreference) findPreference("drag_handle_opacity");
        if (opacityPref != null) {
            // The stored opacity seeds the seek bar before its change listener is attached.
            opacityPref.setValue(AppSettings.getDragHandleOpacity(this));
            opacityPref.setOnPreferenceChangeListener(new SidebarHandleOpacityChangeListener(this));
        }
        // Both color preferences are used here without null checks, so for users without the pro
        // key the XML must define both keys.
        if (!isPremium) {
            inlauncherColorPref.setLayoutResource(R.layout.preference_layout_pro);
            LauncherSetting.handleProPreference(this, inlauncherColorPref);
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
        // Clearing the references makes the null checks in onActivityResult and
        // onConfigurationChanged skip any late callbacks.
        inlauncherColorPref = null;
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
        // The action-bar home button closes the screen.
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
        // Every click is noted first; a click on either color preference also passes its key on,
        // and then super handles it.
        if (preference == inlauncherColorPref) {
            LauncherSetting.onColorPreferenceClick(preference.getKey());
        } else if (preference == backgroundColorPref) {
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
