/*
 * Builds paths on external storage, mostly under a fixed root folder, makes single-level folders
 * on demand, and deletes files or whole folder trees. Deletion swallows every exception, so
 * callers get no sign of failure.
 */
package com.welrovan.themestore.util;

import android.os.Environment;

import java.io.File;

public class FileUtil {
	
	public static final String BACKUP_LAUNCHER_DB_NAME = "launcher.db";
	
	public static final String BACKUP_LAUNCHER_DB_PATH = "/databases/";
	
	public static final String BACKUP_XML_PATH = "/shared_prefs/";
	
	public static final String DATA_LAUNCHER_PATH = Environment.getDataDirectory() + "/data/com.cmnlauncher";
	
	private static final String ROOT_FILE = "/MaxLauncher";
	
	private static final String BACKUP_NAME = "/backups";
	
	/**
	 * Empties a directory but keeps the directory itself. Subfolders go through deleteFolder,
	 * which calls back here, so trees are removed bottom-up. A path that is not a readable
	 * directory makes listFiles return null, and nothing happens.
	 */
	private static void deleteAllFiles(String image) {
		try {
			File f = new File(image);
			File file[] = f.listFiles();
			if (file != null){
				int length= file.length;
				for (int i = 0; i < length; i++) {
					if (file[i].isFile())
						file[i].delete();
					else
						deleteFolder(file[i].getAbsolutePath());
				}
			}
		}catch (Exception e) {}
	}

	public static void deleteFile(String s) {
		try {
			File f = new File(s);
			f.delete();
		}catch (Exception e) {}
	}

	/**
	 * The folder is emptied first because File.delete removes only empty directories.
	 */
	public static void deleteFolder(String s) {
		try {
			File f = new File(s);
			if (f.exists()){
				deleteAllFiles(s);
				f.delete();
			}
		}catch (Exception e) {}
	}
	
	public static String getBaseBackupPath(){
		return getBasePath() + BACKUP_NAME;
	}
	
	/**
	 * mkdir makes only the last level; the File is returned whether or not creation worked.
	 */
	public static File getBaseBackupPathFile(){
		File f = new File(getBaseBackupPath());
		if (!f.exists())
			f.mkdir();
		return f;
	}

	public static String getBasePath(){
		return Environment.getExternalStorageDirectory().getPath() + ROOT_FILE;
	}
	
	public static File getBasePathFile(){
		File f = new File(getBasePath());
		if (!f.exists())
			f.mkdir();
		return f;
	}
	
	/**
	 * This is the storage root itself, not ROOT_FILE; getUnZipPath adds ".Theme" to it.
	 */
	public static String getBasePathThemeFile(){
		return Environment.getExternalStorageDirectory().getPath();
	}
	
	public static String getBaseStorePath(){
		return getBasePath()+"/store";
	}
	
	public static boolean haveExistIcon(String iconAddress) {
		if (iconAddress == null)
			return false;
		try {
			File f = new File(iconAddress);
			// A file shorter than 100 bytes counts as absent, so a 0-byte file returns false.
			if (f.exists() && f.length() >= 100)
				return true;
		}catch (Exception e) {
			return false;
		}
		return false;
	}
	
	public static boolean isExistsFile(String path)
	{
		if(path == null)
			return false;
		else
		{
			File file = new File(path);
			return file.exists();
		}			
	}
}
