package com.cc.launcher.util;

import android.os.Environment;
import java.io.File;

/**
 * File helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Where the launcher's backups are kept, one file each. */
    public static String getBackupDir() {
        return Environment.getExternalStorageDirectory() + "/Launcher/backup";
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
