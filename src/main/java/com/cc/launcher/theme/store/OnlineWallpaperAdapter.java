/*
 * Reuses the grid adapter's list handling but draws its own cell. Picasso loads each wallpaper's
 * local file into the cell's image and shows a placeholder until the image arrives.
 */
package com.cc.launcher.theme.store;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.cc.launcher.R;
import com.cc.launcher.theme.store.model.WallpaperInfo;

import java.io.File;
import java.util.List;

/** A cell per online wallpaper, showing its stored preview; the cell's tag is the wallpaper. */
final class OnlineWallpaperAdapter extends ThemeGridAdapter {

    OnlineWallpaperAdapter(Context context, List wallpapers) {
        super(context, wallpapers);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.play_wallpaper_item, parent, false);
        }
        // Items must be WallpaperInfo. The parent's ThemeItem cell code is never used here.
        WallpaperInfo wallpaper = (WallpaperInfo) getItem(position);
        // The parent's preview-height rule is skipped. filePath must not be null, because File
        // rejects null.
        Picasso.with(context).load(Uri.fromFile(new File(wallpaper.filePath))).placeholder(R.drawable.place_holder_wallpaper)
                .into((ImageView) view.findViewById(R.id.wallpaperitem));
        // The whole WallpaperInfo is the tag, so a recycled cell always carries its current item.
        view.setTag(wallpaper);
        return view;
    }
}
