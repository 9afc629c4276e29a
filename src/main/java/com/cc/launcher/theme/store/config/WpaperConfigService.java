/*
 * Downloads the online wallpaper list on a background thread, then every preview it names that is
 * not yet cached, into the Cache/ folder under WallpaperStore.cacheDirectory. The list file is
 * written last, at WallpaperStore.getCachedListPath. So parseWallpapers only sees a new list once
 * its previews have been fetched, and any failure stops the run and keeps the previous list.
 */
package com.cc.launcher.theme.store.config;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.cc.launcher.theme.store.data.WallpaperStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

/**
 * Fetches the online wallpaper list and its previews into the cache that the online tab reads.
 * The address is the theme store's wallpaper config setting.
 */
public final class WpaperConfigService {

    private static final String CONFIG_URL = "https://wallpaper-config.example/new_wallpaper_config.txt";

    private WpaperConfigService() {
    }

    public static void start(Context context) {
        // The thread keeps only the application context, so it holds no reference to the caller's
        // activity while it runs.
        final Context app = context.getApplicationContext();
        final String url = PreferenceManager.getDefaultSharedPreferences(app)
                .getString(com.welrovan.themestore.service.ThemeConfigService.PREF_WALLPAPER_CONFIG_URL, CONFIG_URL);
        new Thread("WpaperConfigService") {
            @Override
            public void run() {
                try {
                    byte[] config = ThemeConfigService.download(url);
                    JSONArray wallpapers = new JSONObject(new String(config, "UTF-8")).getJSONArray("wallpapers");
                    File dir = new File(WallpaperStore.cacheDirectory + "Cache/");
                    dir.mkdirs();
                    for (int i = 0; i < wallpapers.length(); i++) {
                        String preview = wallpapers.getJSONObject(i).optString("wallpaper_preview_url");
                        // The preview is named by the last path segment of its address, the same
                        // rule parseWallpapers uses to find it, and a file already in the cache is
                        // not fetched again.
                        File file = new File(dir, Uri.parse(preview).getLastPathSegment());
                        if (!file.exists()) {
                            ThemeConfigService.write(file, ThemeConfigService.download(preview));
                        }
                    }
                    ThemeConfigService.write(new File(WallpaperStore.getCachedListPath(app)), config);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
