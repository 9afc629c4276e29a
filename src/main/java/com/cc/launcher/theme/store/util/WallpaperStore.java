/*
 * Manages the local wallpaper folder on external storage, where each saved image name.jpg has a
 * PNG preview beside it. initStore must run first: it creates the folder and records the screen
 * size and density in AppConfig, which scaleForWallpaper reads. saveWallpaper downloads an image
 * to a path from toLocalPath and writes the preview, and the listing methods read the folder back,
 * sorted by name.
 */
package com.cc.launcher.theme.store.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.cc.launcher.theme.store.config.AppConfig;
import com.cc.launcher.theme.store.config.ThemeConfigService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The local wallpapers: one folder of full images (name.jpg), each with its preview (name.png).
 */
public final class WallpaperStore {

    /** Width of a preview, in pixels. */
    private static final int PREVIEW_WIDTH = 240;
    /**
     * Also the default of the online store's cacheDirectory, so the online previews live in this
     * folder's Cache/ subfolder.
     */
    public static String wallpaperDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.Wallpaper/";

    private WallpaperStore() {
    }

    /** Makes the folder and reads the screen and memory figures. */
    public static void initStore() {
        new File(wallpaperDirectory).mkdirs();
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        AppConfig.screenWidth = metrics.widthPixels;
        AppConfig.screenHeight = metrics.heightPixels;
        AppConfig.spacing = metrics.density;
        AppConfig.heapThreshold = Runtime.getRuntime().maxMemory();
    }

    private static List<String> list(String extension) {
        List<String> paths = new ArrayList<String>();
        String[] names = new File(wallpaperDirectory).list();
        if (names != null) {
            // Sorting by name keeps the full images and the previews in the same order whenever
            // each .jpg has its .png.
            Arrays.sort(names);
            for (String name : names) {
                if (name.endsWith(extension)) {
                    paths.add(wallpaperDirectory + name);
                }
            }
        }
        return paths;
    }

    /** The full images. */
    public static List<String> listWallpapers() {
        return list(".jpg");
    }

    /** The previews. */
    public static List<String> loadLocalWallpapers() {
        return list(".png");
    }

    public static void deleteWallpaper(String fileName) {
        new File(wallpaperDirectory + fileName).delete();
    }

    public static void deletePreview(String fileName) {
        new File(wallpaperDirectory + fileName).delete();
    }

    /** Where an online image is kept once saved: its name, as .jpg, in the folder. */
    public static String toLocalPath(Uri uri) {
        String name = uri.getLastPathSegment();
        int dot = name.lastIndexOf('.');
        // For example, a last segment of sunset.png gives sunset.jpg in the folder. A name with no
        // dot, or whose only dot is its first character, keeps its whole text before .jpg.
        return wallpaperDirectory + (dot > 0 ? name.substring(0, dot) : name) + ".jpg";
    }

    /** Downloads the image to path and makes its preview beside it (called off the main thread). */
    public static void saveWallpaper(Context context, String path, String url) {
        try {
            byte[] data = ThemeConfigService.download(url);
            new File(path).getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(path);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            Bitmap image = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (image != null) {
                // Keeps the aspect ratio with integer maths: a 1080 by 1920 image gives 1920 * 240
                // / 1080 = 426, and very wide images still get a height of 1.
                int height = Math.max(1, image.getHeight() * PREVIEW_WIDTH / image.getWidth());
                // Cuts the last four characters, the .jpg that toLocalPath appends, so the preview
                // is name.png next to name.jpg.
                OutputStream preview = new FileOutputStream(path.substring(0, path.length() - 4) + ".png");
                try {
                    Bitmap.createScaledBitmap(image, PREVIEW_WIDTH, height, true).compress(Bitmap.CompressFormat.PNG, 100, preview);
                } finally {
                    preview.close();
                }
            }
        } catch (Exception e) {
            // Failures are only printed, and an image that won't decode is kept without a preview.
            e.printStackTrace();
        }
    }

    /** At most twice the screen's width and one screen high, so that it fits the wallpaper. */
    public static Bitmap scaleForWallpaper(Bitmap bitmap) {
        // With a 1080 by 1920 screen and a 3000 by 2000 bitmap, the scale is min(2160/3000,
        // 1920/2000) = min(0.72, 0.96) = 0.72, giving 2160 by 1440. A scale of 1 or more returns
        // the same bitmap, so images are never enlarged.
        float scale = Math.min(2f * AppConfig.screenWidth / bitmap.getWidth(), (float) AppConfig.screenHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
    }
}
