/*
 * Background service that downloads the theme and wallpaper config JSON, stores each one under a
 * .Theme folder and announces changes by broadcast. startIntentService reads the last stored
 * config versions from default preferences and passes them as extras. onHandleIntent fetches each
 * config and compares its config_version with the passed one. When the remote version is newer or
 * the local file is missing, it saves the file, stores the new version and broadcasts. Saving the
 * theme config also sets a new-theme flag in the store preference file.
 */
package com.welrovan.themestore.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.welrovan.themestore.util.FileUtil;
import com.welrovan.themestore.util.Transport;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONObject;

public class ThemeConfigService extends IntentService {
    /**
     * onHandleIntent handles only intents with this action.
     */
    public static final String ACTION_GET_CONFIG_FILE = "com.cmnlauncher.ACTION_GET_CONFIG_FILE";
    /**
     * Broadcast sent after a newer theme config is saved; the wallpaper action below follows the
     * same rule.
     */
    public static final String ACTION_GET_CONFIG_FILE_THEME = "com.cmnlauncher.ACTION_GET_CONFIG_FILE_THEME";//主题配置广播
    public static final String ACTION_GET_CONFIG_FILE_WALLPAPER = "com.cmnlauncher.ACTION_GET_CONFIG_FILE_WALLPAPER";//壁纸配置广播
    /**
     * This is only a suffix; setExistNewThemeTip puts the package name in front of it to form the
     * broadcast action.
     */
    public static final String ACTION_ITOP_THEME_ICON_CHANGE = ".ACTION_ITOP_THEME_ICON_CHANGE";

    //主题配置网络地址
    private static final String THEME_CONFIG_URL = "https://theme-config.example/new_theme_config.txt";

    //壁纸配置网络地址
    private static final String WALLPAPER_CONFIG_URL = "https://wallpaper-config.example/new_wallpaper_config.txt";

    /**
     * Settings (default preferences) that point the config fetch at another server; by default
     * the addresses above.
     */
    public static final String PREF_THEME_CONFIG_URL = "theme_config_url";
    public static final String PREF_WALLPAPER_CONFIG_URL = "wallpaper_config_url";

    /**
     * 主题配置文件名称
     */
    public static final String THEME_CONFIG = "theme_config";
    /**
     * 壁纸配置文件名称
     */
    public static final String WALLPAPER_CONFIG = "wallpaper_config";

    /**
     * 主题配置版本
     */
    private static final String THEME_VERSION = "config_version";
    /**
     * 壁纸配置版本
     */
    private static final String WALLPAPER_VERSION = "config_version";

    /**
     * The json array that contains theme configs;
     */
    public static final String THEME_CONFIGS = "themes";
    /**
     * Key names for each entry of the themes array in the saved theme config.
     */
    public static final String THEME_CATEGORY = "theme_category";
    public static final String THEME_ID = "theme_id";
    public static final String THEME_NAME = "theme_name";
    public static final String THEME_PREVIEW = "theme_preview";
    public static final String THEME_LIKE = "theme_like";
    public static final String THEME_FILE_URL = "zip_url";
    public static final String THEME_NEW = "theme_new";

    /**
     * The json array that contains wallpaper configs;
     */
    public static final String WALLPAPER_CONFIGS = "wallpapers";
    /**
     * Key names for each entry of the wallpapers array in the saved wallpaper config.
     */
    public static final String WALLPAPER_CATEGORY = "wallpaper_category";
    public static final String WALLPAPER_ID = "wallpaper_id";
    public static final String WALLPAPER_NAME = "wallpaper_name";
    public static final String WALLPAPER_PREVIEW_URL = "wallpaper_preview_url";
    public static final String WALLPAPER_LIKE_COUNT = "wallpaper_like";
    public static final String WALLPAPER_URL = "wallpaper_url";
    /**
     * The store's preference file
     */
    public static final String STORE_PREFERENCE_FILE = "store_pref_file";

    /**
     * Named constructor; the system creates the service through the no-argument constructor below.
     */
    public ThemeConfigService(String name) {
        super(name);
    }

    public ThemeConfigService() {
        super("ThemeConfigService");
    }

    /**
     * 刷新主题及壁纸配置信息
     */
    public static void startIntentService(Context context) {
        // Versions default to 0 when none was stored. On a first run, any remote version above 0
        // counts as newer, and a missing local file forces a save anyway.
        int themeVersion = getThemeConfigVersion(context);
        int wallpaperVersion = getWallpaperConfigVersion(context);

        Intent intent = new Intent(context, ThemeConfigService.class);
        intent.setAction(ThemeConfigService.ACTION_GET_CONFIG_FILE);

        intent.putExtra(EXTRA_THEME_VERSION, themeVersion);
        intent.putExtra(EXTRA_WALLPAPER_VERSION, wallpaperVersion);
        context.startService(intent);
    }

    private static int getThemeConfigVersion(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(EXTRA_THEME_VERSION,
                0);
    }

    private static int getWallpaperConfigVersion(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(
                EXTRA_WALLPAPER_VERSION, 0);
    }

    /**
     * Written with commit, so the preference is stored before the method returns.
     */
    private static void setThemeConfigVersion(Context context, int version) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(EXTRA_THEME_VERSION, version).commit();
    }

    private static void setWallpaperConfigVersion(Context context, int version) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(EXTRA_WALLPAPER_VERSION, version).commit();
    }

    /**
     * @param fileName 文件名字
     * @return 返回文件路径
     */
    public static String getConfigPath(String fileName) {
        // The file name is appended straight to the base path. For example, theme_config becomes
        // the theme base path followed by /.Theme/theme_config.
        return getThemeConfigBasePath() + fileName;
    }

    /**
     * Returned the path of the theme config files.
     *
     * @return the base path of the theme config files.
     */
    private static String getThemeConfigBasePath() {
        return FileUtil.getBasePathThemeFile() + "/.Theme/";
    }

    /**
     * @param fileName 文件名字
     * @return 对应文件里面的第一行数据
     * @throws IOException
     */
    public static String getThemeConfigData(String fileName) throws IOException {
        // Only the first line is returned, and null if the file is empty. A missing file makes
        // FileReader throw FileNotFoundException. The reader is closed in every case.
        String filePath = getConfigPath(fileName);
        File file = new File(filePath);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            return reader.readLine();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * 获取是否有新的主题信息
     */
    public static boolean getExistNewThemeTip(Context context) {
        // Opened with MODE_MULTI_PROCESS, the same mode setExistNewThemeTip uses to write; returns
        // false when the flag was never set.
        SharedPreferences preferences = context.getSharedPreferences(STORE_PREFERENCE_FILE,
                Context.MODE_MULTI_PROCESS);
        return preferences.getBoolean(THEME_NEW, false);
    }

    /**
     * 设置是否有新的主题信息，并发送图标变更广播
     */
    public static void setExistNewThemeTip(Context context, boolean newTheme) {
        SharedPreferences preferences = context.getSharedPreferences(STORE_PREFERENCE_FILE,
                Context.MODE_MULTI_PROCESS);
        // The flag is committed before the broadcast, so a receiver that reads it sees the new
        // value.
        preferences.edit().putBoolean(THEME_NEW, newTheme).commit();

        String packageName = context.getPackageName();
        if (packageName != null && packageName != "") {
            Intent intent = new Intent(packageName + ACTION_ITOP_THEME_ICON_CHANGE);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Both keys serve twice: as the intent extra names for the versions, and as the default
     * preference keys where the versions are stored.
     */
    public static final String EXTRA_THEME_VERSION = "extra_theme_version";
    public static final String EXTRA_WALLPAPER_VERSION = "extra_wallpaper_version";

    /**
     * Runs on the IntentService worker thread, so the network and file work here stays off the
     * main thread.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;
        if (!ACTION_GET_CONFIG_FILE.equals(intent.getAction()))
            return;
        try {
            int currentThemeVersion = intent.getIntExtra(EXTRA_THEME_VERSION, 0);
            // The URL comes from default preferences under PREF_THEME_CONFIG_URL, falling back to
            // THEME_CONFIG_URL. The response must be a JSON object holding config_version, or the
            // block ends in the catch.
            String themeConfigJson = Transport.get(PreferenceManager.getDefaultSharedPreferences(this)
                    .getString(PREF_THEME_CONFIG_URL, THEME_CONFIG_URL), new Bundle());
            JSONObject json = new JSONObject(themeConfigJson);
            int newThemeVersion = json.getInt(THEME_VERSION);
            String themeConfigPath = getConfigPath(THEME_CONFIG);
            File themeConfigFile = new File(themeConfigPath);
            boolean fileExist = true;
            // A missing file is created, with its folders, before the version check. fileExist
            // then becomes false, which forces a save even when the versions match.
            if (!themeConfigFile.exists()) {
                themeConfigFile.getParentFile().mkdirs();
                themeConfigFile.createNewFile();
                fileExist = false;
            }
            // Example: stored version 3 and remote 5 means the file is saved and 5 is stored. With
            // stored 5 and remote 5, the file is saved only if it was just created. The file is
            // written before the version is stored, so a failed write keeps the old version and
            // the next run tries again.
            if (currentThemeVersion < newThemeVersion || !fileExist) {
                saveJsonData(themeConfigJson, themeConfigFile);
                setThemeConfigVersion(this, newThemeVersion);
                // Only the theme path raises the new-theme flag and sends its icon broadcast.
                setExistNewThemeTip(this, true);
                Intent themeIntent = new Intent();
                themeIntent.setAction(ACTION_GET_CONFIG_FILE_THEME);
                sendBroadcast(themeIntent);
            }
        } catch (Exception e) {
            // Failures are only printed; nothing is retried until the service is started again.
            e.printStackTrace();
        }
        // The wallpaper config is fetched even when the theme config failed.
        try {
            int currentWallpaperVersion = intent.getIntExtra(EXTRA_WALLPAPER_VERSION, 0);
            String wallpaperConfigJson = Transport.get(PreferenceManager.getDefaultSharedPreferences(this)
                    .getString(PREF_WALLPAPER_CONFIG_URL, WALLPAPER_CONFIG_URL), new Bundle());
            JSONObject wallpaperJson = new JSONObject(wallpaperConfigJson);
            // Same key as the theme config, since both version constants hold config_version.
            int newWallpaperVersion = wallpaperJson.getInt(WALLPAPER_VERSION);
            String wallpaperConfigPath = getConfigPath(WALLPAPER_CONFIG);
            File wallpaperConfigFile = new File(wallpaperConfigPath);
            boolean fileExist = true;
            if (!wallpaperConfigFile.exists()) {
                wallpaperConfigFile.getParentFile().mkdirs();
                wallpaperConfigFile.createNewFile();
                fileExist = false;
            }
            // Same rule as for themes, but the new-theme flag is left alone.
            if (currentWallpaperVersion < newWallpaperVersion || !fileExist) {
                saveJsonData(wallpaperConfigJson, wallpaperConfigFile);
                setWallpaperConfigVersion(this, newWallpaperVersion);
                Intent wallpaperIntent = new Intent();
                wallpaperIntent.setAction(ACTION_GET_CONFIG_FILE_WALLPAPER);
                sendBroadcast(wallpaperIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 保存远程响应信息
     *
     * @param json       远程响应的Json数据
     * @param configFile json数据保存的文件
     * @throws IOException
     */
    private void saveJsonData(String json, File configFile) throws IOException {
        // FileWriter truncates the file, so the whole response replaces the saved config. The
        // writer is closed even when writing throws.
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(configFile));
            writer.write(json);
            writer.flush();
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }

}
