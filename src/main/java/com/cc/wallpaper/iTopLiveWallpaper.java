/*
 * An activity with no UI of its own: onCreate tries to start the system live wallpaper chooser,
 * shows a short toast when no activity handles that action, and calls finish either way so this
 * screen does not stay open.
 */
package com.cc.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.cc.launcher.R;

/**
 * The live wallpapers when the launcher's wallpaper app is not installed: hands on to the system's
 * live wallpaper chooser.
 */
public class iTopLiveWallpaper extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
