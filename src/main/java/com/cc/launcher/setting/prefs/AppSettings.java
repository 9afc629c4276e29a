/*
 * Typed getters and setters over the default SharedPreferences, each tied to one fixed key and
 * default. Access goes through the private prefs, getInt and putInt helpers. Writes use apply, so
 * a new value is readable at once from memory. The research counters are plain stored values:
 * counting, resetting and the day comparison are left to callers, which read a value, change it
 * and write it back. The drawer style and theme package forward to the data-package AppSettings,
 * so each of those settings is read in one place.
 */
package com.cc.launcher.setting.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Launcher options and the daily usage counters, kept in the app's default SharedPreferences.
 */
public final class AppSettings {

    /**
     * No instances; every member is static.
     */
    private AppSettings() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    private static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean isHapticFeedbackEnabled(Context context) {
        return prefs(context).getBoolean("pref_haptic_feedback", true);
    }

    /** True until the Google search notice has been confirmed once. */
    public static boolean isFirstOpenGoogleNow(Context context) {
        return prefs(context).getBoolean("pref_first_open_google_now", true);
    }

    public static void setFirstOpenGoogleNowDone(Context context) {
        // Nothing in this class ever sets the flag back to true.
        prefs(context).edit().putBoolean("pref_first_open_google_now", false).apply();
    }

    /** Day of the year of the last daily report; -1 before the first. */
    public static int getLastResearchDay(Context context) {
        return getInt(context, "research_last_day", -1);
    }

    public static void setLastResearchDay(Context context, int day) {
        // Stored as given, with no range check, so any int can be written, including -1.
        putInt(context, "research_last_day", day);
    }

    /** The packages opened since the last report, each followed by ';'. */
    public static String getOpenedApps(Context context) {
        return prefs(context).getString("research_opened_apps", "");
    }

    public static void setOpenedApps(Context context, String apps) {
        // Stored as given; this class neither adds nor checks the ';' separators.
        prefs(context).edit().putString("research_opened_apps", apps).apply();
    }

    /** How many different apps were opened since the last report. */
    public static int getOpenAppNumber(Context context) {
        return getInt(context, "research_open_app_number", 0);
    }

    public static void setOpenAppNumber(Context context, int number) {
        // Each research setter overwrites the stored count. All of these counters read 0 until
        // first written.
        putInt(context, "research_open_app_number", number);
    }

    /** How many times apps were opened since the last report. */
    public static int getOpenAppTimes(Context context) {
        return getInt(context, "research_open_app_times", 0);
    }

    public static void setOpenAppTimes(Context context, int times) {
        putInt(context, "research_open_app_times", times);
    }

    public static int getInstallAppNumber(Context context) {
        return getInt(context, "research_install_app_number", 0);
    }

    public static void setInstallAppNumber(Context context, int number) {
        putInt(context, "research_install_app_number", number);
    }

    public static int getUnInstallAppNumber(Context context) {
        return getInt(context, "research_uninstall_app_number", 0);
    }

    public static void setUnInstallAppNumber(Context context, int number) {
        putInt(context, "research_uninstall_app_number", number);
    }

    public static int getOpenFolderTimes(Context context) {
        return getInt(context, "research_open_folder_times", 0);
    }

    public static void setOpenFolderTimes(Context context, int times) {
        putInt(context, "research_open_folder_times", times);
    }

    /** The drawer's look: "Horizontal", "Vertical", "Grid" or "List" (pref_drawer_slide_orientation_values). */
    public static String getDrawerStyle(Context context) {
        // Fully qualified because that class has the same simple name as this one.
        return com.cc.launcher.setting.data.AppSettings.getDrawerSlideOrientation(context);
    }

    /** 0 sorts the drawer by letter, 1 newest installs first, 2 oldest first. */
    public static int getAppsSortMode(Context context) {
        // The list preference stores its choice as a string, so it is parsed here. A non-numeric
        // value makes parseInt throw.
        return Integer.parseInt(prefs(context).getString("pref_apps_sort_mode", "0"));
    }

    public static boolean isSpinnerAnimationDisabled(Context context) {
        return prefs(context).getBoolean("pref_spinner_animation_disabled", false);
    }

    public static String getTitleText(Context context) {
        return prefs(context).getString("pref_drawer_menu_title", "");
    }

    public static String getSubtitleText(Context context) {
        return prefs(context).getString("pref_drawer_menu_subtitle", "");
    }

    /** True when the drawer menu shows as three dots rather than a round button. */
    public static boolean isThreePointMenu(Context context) {
        return prefs(context).getBoolean("pref_three_point_menu", true);
    }

    public static boolean useParentAsAnchor(Context context) {
        return prefs(context).getBoolean("pref_menu_parent_anchor", false);
    }

    public static int getRulerColor(Context context) {
        // The default 0xFFFFFFFF is opaque white in ARGB; the divider colour uses the same
        // default.
        return prefs(context).getInt("pref_ruler_color", 0xFFFFFFFF);
    }

    /** The letters the ruler showed last; empty before the first. */
    public static String getRulerLetters(Context context) {
        return prefs(context).getString("pref_ruler_letters", "");
    }

    public static void setRulerLetters(Context context, String letters) {
        prefs(context).edit().putString("pref_ruler_letters", letters).apply();
    }

    /** True when the ruler starts with the recent-apps row. */
    public static boolean isRecentInRuler(Context context) {
        return prefs(context).getBoolean("pref_recent_in_ruler", false);
    }

    /** True when the grid drawer starts with a row of the apps used last. */
    public static boolean isRecentAppsEnabled(Context context) {
        return prefs(context).getBoolean("pref_recent_apps_enabled", true);
    }

    /** The colour of the line under the grid drawer's last row. */
    public static int getDividerColor(Context context) {
        return prefs(context).getInt("pref_divider_color", 0xFFFFFFFF);
    }

    public static void setDividerColor(Context context, int color) {
        prefs(context).edit().putInt("pref_divider_color", color).apply();
    }

    /** The folder of the themes' unpacked files (each theme's wallpaper.jpg in its own folder). */
    public static String themeBaseDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/.Theme/";

    /** The applied theme's package, the same setting as the theme tabs' current theme. */
    public static String getThemePackage(Context context) {
        // Forwards to the data-package setting, so the theme tabs and callers here read the same
        // value.
        return com.cc.launcher.setting.data.AppSettings.getCurrentTheme(context);
    }
}
