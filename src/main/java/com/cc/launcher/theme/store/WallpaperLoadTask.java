/*
 * Streams a wallpaper file to WallpaperManager off the main thread, then calls finishApply on the
 * main thread.
 */
package com.cc.launcher.theme.store;

import android.app.WallpaperManager;
import android.os.AsyncTask;

import com.cc.launcher.util.IoUtils;

import java.io.FileInputStream;
import java.io.InputStream;

/** Sets the theme's wallpaper file in the background, then ends the apply. */
final class WallpaperLoadTask extends AsyncTask<String, Void, Void> {

    final ThemeInstalledView view;

    WallpaperLoadTask(ThemeInstalledView view) {
        this.view = view;
    }

    @Override
    protected Void doInBackground(String... paths) {
        InputStream in = null;
        // paths[0] is read inside the try, so an empty array is caught and logged like a missing
        // file.
        try {
            in = new FileInputStream(paths[0]);
            WallpaperManager.getInstance(view.context).setStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(in);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs whether or not setStream worked, so the apply always ends.
        view.finishApply();
    }
}
