/*
 * Routes taps on the local wallpaper grid. Cell 0 starts the image picker; any other cell opens
 * the viewer with request code 1.
 */
package com.cc.launcher.theme.store;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** The first cell picks an image of the device; the others open that wallpaper in the viewer. */
final class LocalWallpaperClickListener implements AdapterView.OnItemClickListener {

    final WallpaperLocalView view;

    LocalWallpaperClickListener(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView parent, View cell, int position, long id) {
        if (position == 0) {
            view.pickImage();
        } else {
            Intent intent = new Intent(view.activity, WallpaperViewPagerActivity.class);
            // The cell's tag must be a String. Any other type throws ClassCastException here.
            intent.putExtra("fileName", (String) cell.getTag());
            view.activity.startActivityForResult(intent, 1);
        }
    }
}
