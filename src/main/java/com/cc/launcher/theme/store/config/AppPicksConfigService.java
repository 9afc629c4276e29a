/*
 * Keeps the picks config as one file in the app's files folder; startUpdate refreshes it, and
 * getConfig and getCategory read it. startUpdate fetches from the address in default preferences
 * on a background task. It checks that the body has a "picks" array, records whether it differs
 * from the stored copy, stores it, and then broadcasts two actions on the main thread. Icons are
 * fetched separately by loadIcon and may be kept in the cache folder at iconPath.
 */
package com.cc.launcher.theme.store.config;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.cc.launcher.LauncherApplication;
import com.welrovan.themestore.util.Transport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app-picks config: fetched from the picks server and kept in the app's files, so the picks
 * screen can read the last one at once. A fetch that brings a config tells the screens with
 * ACTION_UPDATE_APP_PICKS.
 */
public class AppPicksConfigService {

    public static final String ACTION_UPDATE_APP_PICKS = "com.cc.launcher.ACTION_UPDATE_APP_PICKS";
    /** Tells the launcher to redraw the picks shortcut with or without the new badge. */
    static final String ACTION_ITOP_PICKS_ICON_CHANGE = "com.cc.launcher.ACTION_ITOP_PICKS_ICON_CHANGE";

    /** The picks server's config address. */
    private static final String APP_PICKS_CONFIG_URL = "https://app-picks-config.example/app_picks_config.txt";

    /** Setting (default preferences) that points the fetch at another server; by default the address above. */
    public static final String PREF_APP_PICKS_CONFIG_URL = "app_picks_config_url";

    private static final String CONFIG_FILE = "app_picks_config";

    /** The last fetched config, or null when none was fetched yet. */
    public static String getConfig() throws IOException {
        // Uses the application context, so any caller works without passing a context.
        File file = configFile(LauncherApplication.getContext());
        if (!file.exists()) {
            return null;
        }
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try {
            // The whole file is read at once with its size cast to int; an empty file gives "".
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            return new String(bytes, "UTF-8");
        } finally {
            in.close();
        }
    }

    /** The "category" of the pick for this package in the last config, or "" when it has none. */
    public static String getCategory(String packageName) {
        // The first matching pick wins. A missing or malformed picks array, or an unreadable file,
        // also gives "".
        try {
            String config = getConfig();
            if (config != null) {
                JSONArray picks = new JSONObject(config).getJSONArray("picks");
                for (int i = 0; i < picks.length(); i++) {
                    JSONObject pick = picks.getJSONObject(i);
                    // optString gives "" for a missing name, so a pick without pkg_name matches
                    // only an empty packageName.
                    if (pick.optString("pkg_name").equals(packageName)) {
                        return pick.optString("category");
                    }
                }
            }
        } catch (IOException e) {
        } catch (JSONException e) {
        }
        return "";
    }

    /**
     * Fetches the config in the background. A config that parses replaces the kept one and is
     * announced; one that differs from the kept one has new picks, which the picks shortcut shows
     * until a fetch brings none. A failed fetch keeps the old one. Each call fetches; the flag is
     * the caller's "force", which changes nothing here.
     */
    public static void startUpdate(Context context, boolean force) {
        // The application context outlives the caller, and the task holds it until it finishes.
        final Context appContext = context.getApplicationContext();
        final String url = PreferenceManager.getDefaultSharedPreferences(appContext)
                .getString(PREF_APP_PICKS_CONFIG_URL, APP_PICKS_CONFIG_URL);
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    String config = Transport.get(url, new Bundle());
                    // Parsing here rejects any body without a "picks" array before anything is
                    // stored.
                    new JSONObject(config).getJSONArray("picks");
                    PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                            .putBoolean(PREF_HAS_NEW_PICKS, !config.equals(getConfig())).commit();
                    // FileOutputStream truncates, so the kept config is replaced outright.
                    FileOutputStream out = new FileOutputStream(configFile(appContext));
                    try {
                        out.write(config.getBytes("UTF-8"));
                    } finally {
                        out.close();
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean fetched) {
                if (fetched) {
                    // onPostExecute runs on the main thread after the file is written, so
                    // receivers read the new config.
                    appContext.sendBroadcast(new Intent(ACTION_UPDATE_APP_PICKS));
                    appContext.sendBroadcast(new Intent(ACTION_ITOP_PICKS_ICON_CHANGE));
                }
            }
        }.execute();
    }

    private static File configFile(Context context) {
        return new File(context.getFilesDir(), CONFIG_FILE);
    }

    /** Where a pick's icon is kept once fetched. */
    public static String iconPath(String packageName) {
        File dir = new File(LauncherApplication.getContext().getCacheDir(), "picks_icons");
        // Called on every lookup, so the folder exists before any icon is written to it.
        dir.mkdirs();
        return new File(dir, packageName + ".png").getPath();
    }

    /** Fetches a pick's icon; with cache it is also kept at iconPath. Null when it can't be had. */
    public static android.graphics.Bitmap loadIcon(String url, String packageName, boolean cache) {
        try {
            // The stream is closed even if decoding throws.
            java.io.InputStream in = new java.net.URL(url).openStream();
            android.graphics.Bitmap icon;
            try {
                // decodeStream gives null for data it can't decode; then nothing is cached and
                // null is returned.
                icon = android.graphics.BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (icon != null && cache) {
                FileOutputStream out = new FileOutputStream(iconPath(packageName));
                try {
                    icon.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
            }
            return icon;
        } catch (IOException e) {
            return null;
        }
    }
    /** Whether the picks have news that the picks shortcut is to show. */
    public static boolean hasNewPicks(Context context) {
        // False until a successful fetch sets it.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_HAS_NEW_PICKS, false);
    }

    static final String PREF_HAS_NEW_PICKS = "app_picks_has_new";
}
