/*
 * Writes a bitmap to the given path as a PNG, creating any missing parent folders first. Write
 * errors reach the caller as IOException, and the stream is closed either way.
 */
package com.cc.itopscreenshot.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a screenshot as a PNG file.
 */
public class ScreenshotSaver {

    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so 100 doesn't change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
