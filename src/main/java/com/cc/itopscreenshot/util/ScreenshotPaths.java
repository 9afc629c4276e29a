/*
 * Builds a new path for each screenshot under the public Pictures folder. The current millisecond
 * time makes successive names differ. The folder is not created here.
 */
package com.cc.itopscreenshot.util;

import android.os.Environment;

import java.io.File;

/**
 * Where screenshots are saved: Pictures/Screenshots, one file named by the time.
 */
public class ScreenshotPaths {

    public static String getSavePath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
        return new File(dir, "Screenshot_" + System.currentTimeMillis() + ".png").getPath();
    }
}
