/*
 * Downloads a theme file off the UI thread, then tells the theme tabs by broadcast or shows a
 * network toast on failure. doInBackground fetches the whole file into memory and writes it under
 * a .part suffix. Only after that does it rename the file, so the final name appears only for a
 * finished write. The boolean it returns is what onPostExecute branches on.
 */
package com.cc.launcher.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cc.launcher.R;
import com.cc.launcher.theme.store.ThemeInstalledView;
import com.cc.launcher.theme.store.ThemeOnlineView;
import com.cc.launcher.theme.store.config.ThemeConfigService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Downloads a theme file into the theme folder under the last part of its address (the theme's
 * package name without its prefix), then has the theme tabs reload.
 */
public class ThemeDownloadTask extends AsyncTask<Void, Void, Boolean> {

    private final String apkUrl;
    private final String dir;
    private final Context context;

    public ThemeDownloadTask(String apkUrl, String dir, Context context) {
        this.apkUrl = apkUrl;
        this.dir = dir;
        // The application context is kept so the task holds no activity that may be gone by the
        // time onPostExecute runs.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            byte[] data = ThemeConfigService.download(apkUrl);
            File folder = new File(dir);
            // If the folder cannot be made, the FileOutputStream below throws and the catch
            // returns false.
            folder.mkdirs();
            String name = Uri.parse(apkUrl).getLastPathSegment();
            File part = new File(folder, name + ".part");
            OutputStream out = new FileOutputStream(part);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            // A failed rename returns false, which onPostExecute treats like a failed download.
            return part.renameTo(new File(folder, name));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (done) {
            // Both the installed list and the online list are told, since a download moves a theme
            // from one to the other.
            context.sendBroadcast(new Intent(ThemeInstalledView.installedThemeAction));
            context.sendBroadcast(new Intent(ThemeOnlineView.uninstalledThemeAction));
        } else {
            Toast.makeText(context, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
        }
    }
}
