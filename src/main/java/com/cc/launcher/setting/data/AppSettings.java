package com.cc.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The launcher's settings, kept in the app's default SharedPreferences.
 */
public final class AppSettings {

    /** Gesture action code for "no action". */
    public static final int ACTION_NONE = 0;

    private AppSettings() {
    }

    static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The action that a double tap on the desktop runs; ACTION_NONE when none is chosen. */
    public static int getDoubleTapAction(Context context) {
        return Integer.parseInt(prefs(context).getString("pref_gesture_double_tap", "0"));
    }

    public static boolean isDoubleTapActionEnabled(Context context) {
        return getDoubleTapAction(context) != ACTION_NONE;
    }

    /** The desktop page that the home button and the start show. */
    public static int getHomeScreen(Context context) {
        return prefs(context).getInt("pref_home_screen", 0);
    }

    public static void setHomeScreen(Context context, int screen) {
        prefs(context).edit().putInt("pref_home_screen", screen).apply();
    }

    /** Opacity of the desktop's icons, 0 to 1. */
    public static float getDesktopIconAlpha(Context context) {
        return prefs(context).getInt("pref_desktop_icon_alpha", 100) / 100f;
    }

    /** Opacity of every icon, 0 to 1. */
    public static float getIconAlpha(Context context) {
        return prefs(context).getInt("pref_icon_alpha", 100) / 100f;
    }

    /** The sidebar (a list of tool rows) rather than the full-width sliding bar. */
    public static boolean isSidebarEnabled(Context context) {
        return prefs(context).getBoolean("pref_enable_sidebar", true);
    }

    /** "full screen" or "not full screen". */
    public static String getSidebarScreenMode(Context context) {
        return prefs(context).getString("pref_sidebar_style", "full screen");
    }

    public static int getSidebarBackgroundColor(Context context) {
        return prefs(context).getInt("pref_side_bar_inlauncher_background_color", 0xE6263238);
    }

    /** The colour shown behind the desktop; transparent shows the wallpaper. */
    public static int getDesktopColor(Context context) {
        return prefs(context).getInt("pref_desktop_color", 0);
    }

    /** The sidebar's favourite apps, each a flattened component followed by ';'. */
    public static String getFavoriteApps(Context context) {
        return prefs(context).getString("pref_favorite_apps", "");
    }

    public static void setFavoriteApps(Context context, String components) {
        prefs(context).edit().putString("pref_favorite_apps", components).apply();
    }

    /** Packages that the favourites leave out, each followed by ';'. */
    public static String getExcludedPackages(Context context) {
        return prefs(context).getString("pref_excluded_packages", "");
    }

    /** Components that the favourites leave out, each followed by ';'. */
    public static String getExcludedComponents(Context context) {
        return prefs(context).getString("pref_excluded_components", "");
    }

    /** The sidebar's chosen tools, each followed by ';'. */
    public static String getToolsItems(Context context) {
        return prefs(context).getString("pref_tools_items", "");
    }

    /** Set when the colour icon theme was chosen; its settings screen reads and clears it once. */
    public static boolean hasColorThemeFlag(Context context) {
        return prefs(context).getBoolean("pref_color_theme_flag", false);
    }

    public static void clearColorThemeFlag(Context context) {
        prefs(context).edit().remove("pref_color_theme_flag").apply();
    }

    /** The package of the theme applied from the theme tabs; this app's own by default. */
    public static String getCurrentTheme(Context context) {
        return prefs(context).getString("pref_theme_package", context.getPackageName());
    }
}
