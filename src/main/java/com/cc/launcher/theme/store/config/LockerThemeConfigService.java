/*
 * Stores the locker theme list in ThemeConfigService's theme folder and shares its download, write
 * and read helpers. init fetches on a new thread from the address in default preferences, and
 * getConfig reads the stored copy. Unlike the launcher list, a new copy sends no broadcast, so the
 * tab sees it on its next load.
 */
package com.cc.launcher.theme.store.config;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;

/**
 * The locker-theme list of the locker tabs: fetched from the config server into the theme folder,
 * read from there. The online tab falls back to its bundled list while none was fetched.
 */
public final class LockerThemeConfigService {

    /** Setting (default preferences) that points the fetch at another server. */
    public static final String PREF_CONFIG_URL = "locker_theme_config_url";
    private static final String CONFIG_URL = "https://theme-config.example/locker_theme_config.txt";
    private static final String CONFIG_FILE = "locker_theme_config";

    private LockerThemeConfigService() {
    }

    /** The fetched list; throws when there is none yet. */
    public static String getConfig() throws Exception {
        // readAll closes the stream. A missing file throws FileNotFoundException, which makes
        // LoadThemesTask read its fallback.
        return new String(ThemeConfigService.readAll(new FileInputStream(new File(ThemeConfigService.themeDir(), CONFIG_FILE))), "UTF-8");
    }

    /** Fetches the list in the background, for the next showing of the tab. */
    public static void init(Context context) {
        final String url = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_CONFIG_URL, CONFIG_URL);
        new Thread("LockerThemeConfigService") {
            @Override
            public void run() {
                try {
                    byte[] config = ThemeConfigService.download(url);
                    // A body without a "themes" array throws here, so it never replaces the stored
                    // copy.
                    new org.json.JSONObject(new String(config, "UTF-8")).getJSONArray("themes");
                    // The folder may not exist yet on the first fetch.
                    ThemeConfigService.themeDir().mkdirs();
                    ThemeConfigService.write(new File(ThemeConfigService.themeDir(), CONFIG_FILE), config);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
