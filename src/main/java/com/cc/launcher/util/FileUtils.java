/*
 * Names the backup folder on external storage, which BackupUtils uses for writing, listing and
 * restoring, and forwards file-existence checks.
 */
package com.cc.launcher.util;

import android.os.Environment;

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
        return com.welrovan.themestore.util.FileUtil.isExistsFile(path);
    }
}
