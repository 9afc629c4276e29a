/*
 * Fetches, stores and reads the launcher theme list in a hidden .Theme folder on external storage,
 * and lends its folder, download, write and read helpers to LockerThemeConfigService. initialize
 * downloads on a new thread and keeps the body only when it has a "themes" array. It writes the
 * body through a .part file, then broadcasts the installed and uninstalled theme actions so both
 * theme tabs reload. Any failure is logged and leaves the stored copy as it was.
 */
package com.cc.launcher.theme.store.config;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.cc.launcher.theme.store.ThemeInstalledView;
import com.cc.launcher.theme.store.ThemeOnlineView;
import com.cc.launcher.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The theme list of the theme tabs: fetched from the config server into the theme folder, read
 * from there. The tabs fall back to their bundled list while none was fetched.
 */
public final class ThemeConfigService {

    /** Setting (default preferences) that points the fetch at another server. */
    public static final String PREF_CONFIG_URL = "launcher_theme_config_url";
    private static final String CONFIG_URL = "https://theme-config.example/theme_config.txt";
    private static final String CONFIG_FILE = "launcher_theme_config";

    private ThemeConfigService() {
    }

    /** The folder of downloaded themes, as the tabs name it. */
    static File themeDir() {
        // Built fresh on each call from the external storage root.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.Theme/");
    }

    /** The fetched list; throws when there is none yet. */
    public static String getConfig() throws Exception {
        // A missing file throws FileNotFoundException, and callers fall back then.
        return new String(readAll(new FileInputStream(new File(themeDir(), CONFIG_FILE))), "UTF-8");
    }

    /** Fetches the list in the background; the tabs reload once it is stored. */
    public static void initialize(Context context) {
        // The application context outlives the thread, unlike an activity.
        final Context app = context.getApplicationContext();
        final String url = PreferenceManager.getDefaultSharedPreferences(app).getString(PREF_CONFIG_URL, CONFIG_URL);
        new Thread("ThemeConfigService") {
            @Override
            public void run() {
                try {
                    byte[] config = download(url);
                    new org.json.JSONObject(new String(config, "UTF-8")).getJSONArray("themes");
                    themeDir().mkdirs();
                    write(new File(themeDir(), CONFIG_FILE), config);
                    // Sent only after the write, so a reload reads the new list.
                    app.sendBroadcast(new Intent(ThemeInstalledView.installedThemeAction));
                    app.sendBroadcast(new Intent(ThemeOnlineView.uninstalledThemeAction));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /** GETs the address; throws unless the server answers 200. */
    public static byte[] download(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Each timeout is 15 s, so a stalled connect or read fails after about that long.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // Any status other than 200 throws, and the body is read only for 200.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + address);
            }
            return readAll(connection.getInputStream());
        } finally {
            // disconnect runs after readAll has consumed the body, or after the throw.
            connection.disconnect();
        }
    }

    /** Writes the file whole: a reader sees the old one or the new one. */
    static void write(File file, byte[] data) throws IOException {
        // The .part file sits next to the target, and the data goes there first.
        File part = new File(file.getPath() + ".part");
        OutputStream out = new FileOutputStream(part);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        // Renaming swaps the finished file in one step.
        part.renameTo(file);
    }

    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop; it can't return 0
            // with a non-empty buffer.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The stream is always closed here, so callers hand it over and must not reuse it.
            IoUtils.closeQuietly(in);
        }
    }
}
