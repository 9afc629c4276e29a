/*
 * Settings screen for the colour icon theme. onCreate reads the stored theme values into fields as
 * a snapshot and builds the preference list, whose widgets and dialogs write to the default
 * SharedPreferences as the user edits. Cancel and back call saveSettings, which writes the
 * snapshot back and so undoes those edits. OK broadcasts a request to apply the colour theme. A
 * shared-preference listener, registered in onCreate and removed in onDestroy, marks theme changes
 * and logs the below value.
 */
package com.cc.launcher.theme;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;

import com.analytics.agent.AnalyticsTracker;
import com.cc.launcher.R;
import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.util.EventLogger;

public class ColorThemeConfigActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Whether AppSettings reported the colour theme flag when the screen was created; the flag is
     * cleared right after it is read.
     */
    private boolean themeEnabled = false;

    private View footerView;
    /**
     * Set to true when any of the seven theme keys changes while the listener is registered.
     */
    private boolean settingsChanged;
    /**
     * Stored values read in onCreate; these private fields are assigned nowhere else, so they keep
     * the state from when the screen opened.
     */
    private boolean randomColor;
    private int themeColor;
    private String belowTheme;
    private String maskTheme;
    private String uponTheme;
    private String filterTheme;
    private float iconScale;

    /** The theme package under which the launcher draws its icons from these settings. */
    public static final String COLOR_THEME_PACKAGE = "color";

    /**
     * Ten opaque ARGB colours; the leading 0xFF is full alpha.
     */
    public static final int[] colorPresets = new int[] {
        0xFF009688, 0xFF5677FC, 0xFF9C27B0, 0xFFE91E63, 0xFF259B24,
        0xFFFF9800, 0xFFFFEB3B, 0xFF673AB7, 0xFF607D8B, 0xFF03A9F4
    };
    
    /**
     * Rewrites all seven theme keys from the snapshot fields, undoing any edits made on this
     * screen; commit writes synchronously before finish runs.
     */
    final void saveSettings() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this)
                .edit();
        editor.putBoolean("pref_color_theme_color_random", randomColor);
        editor.putInt("pref_color_theme_color", themeColor);
        editor.putString("pref_color_theme_below", belowTheme);
        editor.putString("pref_color_theme_mask", maskTheme);
        editor.putString("pref_color_theme_upon", uponTheme);
        editor.putString("pref_color_theme_filter", filterTheme);
        editor.putFloat("pref_color_app_icon_scale", iconScale);

        editor.commit();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like Cancel: the snapshot is restored before the activity closes.
        saveSettings();
        finish();
        
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.color_theme_config);
        // The footer holds the OK and Cancel buttons, wired to OkClickListener and
        // CancelClickListener.
        footerView = getLayoutInflater().inflate(R.layout.buttom_ok_cancel_panel, null);
        setListFooter(footerView);
        footerView.findViewById(R.id.button_ok).setOnClickListener(new OkClickListener(this));
        footerView.findViewById(R.id.button_cancel).setOnClickListener(new CancelClickListener(this));
        
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        randomColor = settings.getBoolean("pref_color_theme_color_random", false);
        // Defaults to opaque white when no colour is stored.
        themeColor = settings.getInt("pref_color_theme_color", 0xFFFFFFFF);
        belowTheme = settings.getString("pref_color_theme_below", "none");
        maskTheme = settings.getString("pref_color_theme_mask", "none");
        uponTheme = settings.getString("pref_color_theme_upon", "none");
        filterTheme = settings.getString("pref_color_theme_filter", "0");
        // Defaults to 0.85, shown as 85%.
        iconScale = settings.getFloat("pref_color_app_icon_scale", 0.85f);

        themeEnabled = AppSettings.hasColorThemeFlag(this);

        if(themeEnabled){
            // The flag is consumed, so only the first creation after it is set sees themeEnabled
            // true.
            AppSettings.clearColorThemeFlag(this);
        }

        final Preference randomColorPreference = findPreference("pref_color_theme_color_random");
        final Preference colorPreference = findPreference("pref_color_theme_color");
        // The colour picker starts disabled while random colour is checked; the cast assumes the
        // random key is a CheckBoxPreference.
        colorPreference.setEnabled(!((CheckBoxPreference) randomColorPreference).isChecked());
        randomColorPreference.setOnPreferenceClickListener(new RandomColorClickListener(this, colorPreference));
        colorPreference.setOnPreferenceClickListener(new ColorClickListener(this));

        final Preference iconScalePreference = findPreference("pref_color_app_icon_scale");
        // The icon scale entry is optional in the XML; without it, no summary or dialog is set up.
        if (iconScalePreference != null) {
            // The cast truncates toward zero before the percent sign is added.
            int iconScaleValue = (int) (iconScale * 100);
            iconScalePreference.setSummary(iconScaleValue + "%");
            iconScalePreference.setOnPreferenceClickListener(new IconScaleClickListener(this, iconScalePreference));
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Registered here and unregistered in onDestroy, so changes are only tracked while this
        // activity exists.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.onResume(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Only the below key also logs its new value; all seven theme keys set settingsChanged,
        // and other keys are ignored.
        if (key.equals("pref_color_theme_below")) {
            settingsChanged = true;
            EventLogger.log("ColorThemeConfigActivity", prefs.getString(key, ""));
        } else if (key.equals("pref_color_theme_color")) {
            settingsChanged = true;
        } else if (key.equals("pref_color_theme_color_random")) {
            settingsChanged = true;
        } else if (key.equals("pref_color_theme_mask")) {
            settingsChanged = true;
        } else if (key.equals("pref_color_theme_upon")) {
            settingsChanged = true;
        } else if (key.equals("pref_color_theme_filter")) {
            settingsChanged = true;
        } else if (key.equals("pref_color_app_icon_scale")) {
            settingsChanged = true;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start is reported to EventLogger along with a named start message.
        EventLogger.onActivityStart(this);
        EventLogger.log("ColorThemeConfigActivity", "ColorThemeConfigActivity onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventLogger.onActivityStop(this);
    }

}
