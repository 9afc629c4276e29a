/*
 * Reads the cached online wallpaper list that WpaperConfigService writes and turns it into
 * WallpaperInfo entries whose previews point into the same Cache/ folder. It also passes the local
 * tab's preview list through from the util WallpaperStore. Both stores share one folder, since
 * cacheDirectory starts as the local wallpaper folder.
 */
package com.cc.launcher.theme.store.data;

import android.content.Context;
import android.net.Uri;

import com.cc.launcher.theme.store.model.WallpaperInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The cached online wallpaper list and its previews.
 */
public final class WallpaperStore {

    /** The folder of the local wallpapers; the online list and its previews lie in its Cache/. */
    public static String cacheDirectory = com.cc.launcher.theme.store.util.WallpaperStore.wallpaperDirectory;

    private WallpaperStore() {
    }

    /** The local wallpapers' previews (the local tab's cells). */
    public static List loadLocalWallpapers() {
        return com.cc.launcher.theme.store.util.WallpaperStore.loadLocalWallpapers();
    }

    /** The file of the cached online list. */
    public static String getCachedListPath(Context context) {
        // The context is not used. The path is fixed under cacheDirectory, so changing that field
        // moves both the list and the previews.
        return cacheDirectory + "Cache/wallpaper_config";
    }

    /** The wallpapers of a cached list; empty when it can't be read. */
    public static List<WallpaperInfo> parseWallpapers(String path) {
        List<WallpaperInfo> wallpapers = new ArrayList<WallpaperInfo>();
        try {
            FileInputStream in = new FileInputStream(path);
            // The whole file is read in one go into an array as long as the file.
            byte[] data = new byte[(int) new File(path).length()];
            try {
                new java.io.DataInputStream(in).readFully(data);
            } finally {
                in.close();
            }
            JSONArray list = new JSONObject(new String(data, "UTF-8")).getJSONArray("wallpapers");
            for (int i = 0; i < list.length(); i++) {
                JSONObject object = list.getJSONObject(i);
                WallpaperInfo info = new WallpaperInfo();
                info.uri = object.optString("wallpaper_url");
                info.description = object.optString("wallpaper_name");
                // Built the same way WpaperConfigService names the preview file it saved. Missing
                // keys give empty strings through optString.
                info.filePath = cacheDirectory + "Cache/" + Uri.parse(object.optString("wallpaper_preview_url")).getLastPathSegment();
                wallpapers.add(info);
            }
        } catch (Exception e) {
            // A missing or malformed file gives an empty list, and entries added before a failure
            // partway through the loop stay in the result.
            e.printStackTrace();
        }
        return wallpapers;
    }
}
