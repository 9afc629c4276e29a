/*
 * Static getters and setters, one per preference key, each opening the default SharedPreferences
 * afresh through prefs and writing with apply, so a write returns before it reaches disk.
 * List-like values are plain strings with ';' after each entry, and values chosen from list
 * settings are stored as strings and parsed to int on read. Several methods share one key: the
 * lock pattern backs both the guest mode and the hidden apps' lock, the desktop colour has a
 * getter and a differently named setter, the drag handle opacity doubles as the sidebar
 * transparency, and the theme package is read with two different defaults.
 */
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

    /**
     * Package-private so other classes in this package reach the same preferences; nothing is
     * cached, so every call reads the current value.
     */
    static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The action that a double tap on the desktop runs; ACTION_NONE when none is chosen. */
    public static int getDoubleTapAction(Context context) {
        return getGestureAction(context, "pref_gesture_double_tap");
    }

    /** The action that the desktop gesture stored under the key runs; ACTION_NONE when none is chosen. */
    public static int getGestureAction(Context context, String key) {
        // Stored as a string and parsed on each read. The default "0" is ACTION_NONE, and a
        // non-numeric value throws NumberFormatException.
        return Integer.parseInt(prefs(context).getString(key, "0"));
    }

    public static boolean isDoubleTapActionEnabled(Context context) {
        // True for any chosen action code other than 0.
        return getDoubleTapAction(context) != ACTION_NONE;
    }

    /** The desktop page that the home button and the start show. */
    public static int getHomeScreen(Context context) {
        // Defaults to page 0.
        return prefs(context).getInt("pref_home_screen", 0);
    }

    public static void setHomeScreen(Context context, int screen) {
        prefs(context).edit().putInt("pref_home_screen", screen).apply();
    }

    /** Opacity of the desktop's icons, 0 to 1. */
    public static float getDesktopIconAlpha(Context context) {
        // Stored as a whole percent and scaled: 100 gives 1.0 and 55 gives 0.55.
        return prefs(context).getInt("pref_desktop_icon_alpha", 100) / 100f;
    }

    /** Opacity of every icon, 0 to 1. */
    public static float getIconAlpha(Context context) {
        // Same scaling as the desktop alpha, but under its own key.
        return prefs(context).getInt("pref_icon_alpha", 100) / 100f;
    }

    /** The sidebar (a list of tool rows) rather than the full-width sliding bar. */
    public static boolean isSidebarEnabled(Context context) {
        return prefs(context).getBoolean("pref_enable_sidebar", true);
    }

    /** "full screen" or "not full screen". */
    public static String getSidebarScreenMode(Context context) {
        // Returns the raw string with no check, so callers compare it against the two texts
        // themselves.
        return prefs(context).getString("pref_sidebar_style", "full screen");
    }

    public static int getSidebarBackgroundColor(Context context) {
        // An ARGB int whose default alpha byte is 0xE6, which is 230 of 255, so the sidebar is
        // mostly opaque.
        return prefs(context).getInt("pref_side_bar_inlauncher_background_color", 0xE6263238);
    }

    /** The colour shown behind the desktop; transparent shows the wallpaper. */
    public static int getDesktopColor(Context context) {
        // The default 0 is an ARGB colour with zero alpha.
        return prefs(context).getInt("pref_desktop_color", 0);
    }

    /** The sidebar's favourite apps, each a flattened component followed by ';'. */
    public static String getFavoriteApps(Context context) {
        return prefs(context).getString("pref_favorite_apps", "");
    }

    public static void setFavoriteApps(Context context, String components) {
        // Stored as given: the caller must keep the ';' after each entry, which getFavoriteApps'
        // readers rely on.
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

    /** The sidebar that shows over other apps, from its drag handle. */
    public static void setSidebarEverywhereEnabled(Context context, boolean enabled) {
        // Unlike most keys here this one has no "pref_" prefix; every reader must use the same
        // literal.
        prefs(context).edit().putBoolean("drag_handle_enable", enabled).apply();
    }

    public static boolean isSidebarEverywhereEnabled(Context context) {
        return prefs(context).getBoolean("drag_handle_enable", false);
    }

    /** Opacity of the everywhere sidebar's drag handle, 0 (invisible) to 100. */
    public static int getDragHandleOpacity(Context context) {
        // Defaults to 30 when never set.
        return prefs(context).getInt("drag_handle_opacity", 30);
    }

    public static void setDragHandleOpacity(Context context, int opacity) {
        prefs(context).edit().putInt("drag_handle_opacity", opacity).apply();
    }

    public static void setSidebarTransparency(Context context, int opacity) {
        // Writes the drag handle opacity key, so sidebar transparency and drag handle opacity are
        // one stored value.
        setDragHandleOpacity(context, opacity);
    }

    public static String getSidebarStyle(Context context) {
        // The same value as getSidebarScreenMode, read from the same key.
        return getSidebarScreenMode(context);
    }

    /** Allowing the swipe from the left edge turns the sidebar on. */
    public static void onSwipeLeftSidebarEnabled(Context context) {
        // Only ever turns the sidebar on; nothing here turns it off again.
        prefs(context).edit().putBoolean("pref_enable_sidebar", true).apply();
    }

    /** The sidebar's swipe-left option: a swipe left on the first page opens the sidebar. */
    public static boolean isSwipeLeftSidebarEnabled(Context context) {
        return prefs(context).getBoolean("pref_enable_allow_swipe_left", false);
    }

    /** The desktop layout is locked: its items neither open their menus nor move. */
    public static boolean isDesktopLocked(Context context) {
        return prefs(context).getBoolean("pref_desktop_locked", false);
    }

    /** The margin around the desktop's pages, and the one between the items of their grids: 0 small, 1 medium, 2 large. */
    public static int getDesktopMargin(Context context) {
        // Parsed from a string like the gesture codes; the default "1" is medium.
        return Integer.parseInt(prefs(context).getString("pref_desktop_margin", "1"));
    }

    public static int getGridMargin(Context context) {
        // Same 0 to 2 scale and the same "1" default as the desktop margin, under its own key.
        return Integer.parseInt(prefs(context).getString("pref_grid_margin", "1"));
    }

    public static boolean isStatusBarHidden(Context context) {
        return prefs(context).getBoolean("pref_hide_status_bar", false);
    }

    public static boolean isStatusBarTransparent(Context context) {
        return prefs(context).getBoolean("pref_transparent_status_bar", false);
    }

    /** Icons in circles (the circle style) rather than zoomed. */
    public static boolean isCircleStyle(Context context) {
        return prefs(context).getBoolean("pref_circle_style", false);
    }

    /** Whether the desktop screens' option still shows as new. */
    public static void setDesktopOption(Context context, boolean isNew) {
        // Passing false stops the option from showing as new.
        prefs(context).edit().putBoolean("pref_desktop_option_new", isNew).apply();
    }

    /** Whether the gestures' option still shows as new. */
    public static void setGestureOption(Context context, boolean isNew) {
        prefs(context).edit().putBoolean("pref_gesture_option_new", isNew).apply();
    }

    /** Apps hidden from the drawer, each a flattened component followed by ';'. */
    public static String getHiddenApps(Context context) {
        // The drawer and the guest mode each keep their own list, so hiding an app in one does not
        // hide it in the other.
        return prefs(context).getString("pref_hidden_apps", "");
    }

    public static void setHiddenApps(Context context, String apps) {
        prefs(context).edit().putString("pref_hidden_apps", apps).apply();
    }

    /** Apps hidden while the guest uses the phone, each a flattened component followed by ';'. */
    public static String getGuestModeHiddenApps(Context context) {
        return prefs(context).getString("pref_guest_mode_hidden_apps", "");
    }

    public static void setGuestModeHiddenApps(Context context, String apps) {
        prefs(context).edit().putString("pref_guest_mode_hidden_apps", apps).apply();
    }

    /** The guest mode's unlock pattern, the dots' numbers in order; empty while none is set. */
    public static String getLockPattern(Context context) {
        // Also read by getHideAppsPattern and isHideAppsLocked, so setting it for the guest mode
        // locks the hidden apps too.
        return prefs(context).getString("pref_lock_pattern", "");
    }

    public static void setLockPattern(Context context, String pattern) {
        prefs(context).edit().putString("pref_lock_pattern", pattern).apply();
    }

    /**
     * The drawer's groups: four ';'-separated fields each, tag, label, "0" to hide the tab or "1",
     * and the group's apps as flattened components separated by ','.
     */
    public static String getDrawerGroups(Context context) {
        return prefs(context).getString("pref_drawer_groups", "");
    }

    public static void setDrawerGroups(Context context, String groups) {
        // Stored as given; the caller must follow the field layout that getDrawerGroups describes.
        prefs(context).edit().putString("pref_drawer_groups", groups).apply();
    }

    /** The drawer's columns chosen on the sorting screen; 0 lets the screen's width choose. */
    public static int getDrawerColumns(Context context) {
        // Parsed from a string; the default "0" leaves the count to the screen's width.
        return Integer.parseInt(prefs(context).getString("pref_drawer_columns", "0"));
    }

    public static int getDrawerBgColor(Context context) {
        // Opaque black by default; the alpha is applied separately from getDrawerBgAlpha.
        return prefs(context).getInt("pref_drawer_bg_color", 0xFF000000);
    }

    /** 0 (clear) to 255 (opaque). */
    public static int getDrawerBgAlpha(Context context) {
        // The default 204 is 80 percent of 255.
        return prefs(context).getInt("pref_drawer_bg_alpha", 204);
    }

    /** One of pref_drawer_slide_orientation_values. */
    public static String getDrawerSlideOrientation(Context context) {
        return prefs(context).getString("pref_drawer_slide_orientation", "Vertical");
    }

    public static boolean isDrawerVertical(Context context) {
        // Any stored value other than exactly "Horizontal", including a misspelt one, counts as
        // vertical.
        return !"Horizontal".equals(getDrawerSlideOrientation(context));
    }

    /** 0 shows the letter ruler beside a vertical drawer. */
    public static int getDrawerStyle(Context context) {
        return prefs(context).getInt("pref_drawer_style", 0);
    }

    public static boolean isDrawerTabsHidden(Context context) {
        return prefs(context).getBoolean("pref_drawer_tabs_hidden", false);
    }

    /** The hidden apps are locked once the unlock pattern is set. */
    public static boolean isHideAppsLocked(Context context) {
        // True as soon as any non-empty pattern is stored.
        return !getLockPattern(context).isEmpty();
    }

    /** The saved unlock pattern of the hidden apps, the one ChooseLockPattern saves; empty when none is set. */
    public static String getHideAppsPattern(Context context) {
        return getLockPattern(context);
    }

    /** Set when the colour icon theme was chosen; its settings screen reads and clears it once. */
    public static boolean hasColorThemeFlag(Context context) {
        return prefs(context).getBoolean("pref_color_theme_flag", false);
    }

    public static void setColorThemeFlag(Context context) {
        prefs(context).edit().putBoolean("pref_color_theme_flag", true).apply();
    }

    public static void clearColorThemeFlag(Context context) {
        // Removing the key rather than storing false makes hasColorThemeFlag fall back to its
        // default false.
        prefs(context).edit().remove("pref_color_theme_flag").apply();
    }

    /** The package of the theme applied from the theme tabs; this app's own by default. */
    public static String getCurrentTheme(Context context) {
        // Shares its key with getThemePackageName; only the default differs, so with nothing
        // stored this gives the app's own package while the other gives "native".
        return prefs(context).getString("pref_theme_package_name", context.getPackageName());
    }

    /**
     * The applied theme's package (the theme store's preference); "native" while none was applied,
     * so the widgets keep their own look.
     */
    public static String getThemePackageName(Context context) {
        return prefs(context).getString("pref_theme_package_name", "native");
    }

    /** 0 for the stack preview, 1 to 5 for the other folder styles. */
    public static int getFolderStyle(Context context) {
        return prefs(context).getInt("pref_folder_style", 0);
    }

    /** The apps of the special folder, each followed by ';'. */
    public static String getSpecialFolderApps(Context context) {
        return prefs(context).getString("pref_special_folder_apps", "");
    }

    /** Sets the colour that getDesktopColor reads. */
    public static void setDesktopWallpaperColor(Context context, int color) {
        // Writes the same key that getDesktopColor reads.
        prefs(context).edit().putInt("pref_desktop_color", color).apply();
    }

    /** Whether the guest mode is on, so that its pattern ends it. */
    public static boolean isGuestModePasswordUnlock(Context context) {
        return prefs(context).getBoolean("pref_guest_mode", false);
    }

    /** The name of the icon that shows the missed calls or the unread messages, for the key. */
    public static String getIconName(Context context, String key) {
        // The caller picks the key; an unset key gives an empty name.
        return prefs(context).getString(key, "");
    }

    public static String getDefaultPhoneIconName(Context context) {
        // A fixed package name; the context is not used.
        return "com.android.dialer";
    }

    public static String getDefaultSmsIconName(Context context) {
        // A fixed package name; the context is not used.
        return "com.android.messaging";
    }

    public static void setToolsItems(Context context, String items) {
        prefs(context).edit().putString("pref_tools_items", items).apply();
    }

    /** The ad icon of the key shows its number until it was seen or clicked today. */
    public static boolean shouldShowAdNumber(Context context, String adKey) {
        // Compares only the day of the year from the device's default calendar. The default -1
        // never equals a real day, so a key never saved shows its number; a saved 40 hides it only
        // on day 40.
        return prefs(context).getInt("pref_ad_day_" + adKey, -1)
                != java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR);
    }

    public static void saveAdDay(Context context, String adKey, int dayOfYear) {
        // To be matched later, dayOfYear must be Calendar.DAY_OF_YEAR, which is what
        // shouldShowAdNumber reads.
        prefs(context).edit().putInt("pref_ad_day_" + adKey, dayOfYear).apply();
    }

    public static void setGuestModePasswordUnlock(Context context, boolean on) {
        // Same key that isGuestModePasswordUnlock reads.
        prefs(context).edit().putBoolean("pref_guest_mode", on).apply();
    }
}
