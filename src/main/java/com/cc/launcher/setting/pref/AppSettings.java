/*
 * Static helpers over the default SharedPreferences for values the settings screen keeps outside
 * its own preference widgets: the swipe-down flag as a "1" or "0" string and the folder grid size.
 * setLinkedOptionEnabled writes the flag and updates the visible checkbox. resetSettings walks the
 * screen's preference tree, removing every key it finds together with these extra keys in one
 * edit.
 */
package com.cc.launcher.setting.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;

import com.cc.launcher.LauncherSetting;

/**
 * The values that the launcher's settings screen stores beside its preferences, in the app's
 * default SharedPreferences.
 */
public final class AppSettings {

    /** "1" when a swipe down on the desktop opens the notifications. */
    static final String KEY_SWIPE_DOWN = "pref_guesture_swipe_down";
    /**
     * Read with a default of 3.
     */
    static final String KEY_FOLDER_ROWS = "pref_folder_rows";
    /**
     * Read with a default of 4.
     */
    static final String KEY_FOLDER_COLUMNS = "pref_folder_columns";

    private AppSettings() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean isSwipeDownEnabled(Context context) {
        // Only the exact string "1" counts as on; a missing key reads "0".
        return "1".equals(prefs(context).getString(KEY_SWIPE_DOWN, "0"));
    }

    /** Turns the swipe-down gesture, which the swipe-down search excludes, on or off. */
    public static void setLinkedOptionEnabled(LauncherSetting settings, boolean enabled) {
        // The stored value is written first. The checkbox is updated only if the screen has a
        // checkbox under that key; otherwise just the stored value changes until the screen
        // reloads.
        putString(settings, KEY_SWIPE_DOWN, enabled ? "1" : "0");
        Preference swipeDown = settings.findPreference("pref_swipe_down_notifications");
        if (swipeDown instanceof CheckBoxPreference) {
            ((CheckBoxPreference) swipeDown).setChecked(enabled);
        }
    }

    public static int getFolderRows(Context context) {
        return prefs(context).getInt(KEY_FOLDER_ROWS, 3);
    }

    public static void setFolderRows(Context context, int rows) {
        prefs(context).edit().putInt(KEY_FOLDER_ROWS, rows).apply();
    }

    public static int getFolderColumns(Context context) {
        return prefs(context).getInt(KEY_FOLDER_COLUMNS, 4);
    }

    public static void setFolderColumns(Context context, int columns) {
        prefs(context).edit().putInt(KEY_FOLDER_COLUMNS, columns).apply();
    }

    /** Removes every value of the settings screen, so that each reads its default again. */
    public static void resetSettings(LauncherSetting settings) {
        // One editor collects every removal, so the screen's keys and the extra keys go in a
        // single write.
        SharedPreferences.Editor editor = prefs(settings).edit();
        removeKeys(settings.getPreferenceScreen(), editor);
        // commit writes synchronously, so the defaults are in place by the time resetSettings
        // returns.
        editor.remove(KEY_SWIPE_DOWN).remove(KEY_FOLDER_ROWS).remove(KEY_FOLDER_COLUMNS).commit();
    }

    private static void removeKeys(PreferenceGroup group, SharedPreferences.Editor editor) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            // Categories and nested screens are walked into rather than removed themselves;
            // preferences without a key hold nothing to remove.
            if (preference instanceof PreferenceGroup) {
                removeKeys((PreferenceGroup) preference, editor);
            } else if (preference.getKey() != null) {
                editor.remove(preference.getKey());
            }
        }
    }
}
