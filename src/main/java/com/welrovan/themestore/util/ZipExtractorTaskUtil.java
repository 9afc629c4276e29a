/*
 * Extracts the zip off the main thread in doInBackground, then sends the update broadcast from
 * onPostExecute on the main thread, whether or not extraction failed.
 */
package com.welrovan.themestore.util;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.welrovan.themestore.ThemeTabFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a downloaded theme zip into the theme's folder, then tells the store pages with
 * ThemeTabFragment.ACTION_UPDATE_THEME. The zip stays: the store list hides a theme by it.
 */
public class ZipExtractorTaskUtil extends AsyncTask<Void, Void, Void> {

	private final File mZip;
	private final File mDest;
	private final Context mContext;

	public ZipExtractorTaskUtil(String zipPath, String destDir, Context context) {
		mZip = new File(zipPath);
		mDest = new File(destDir);
		mContext = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		ZipFile zip = null;
		try {
			zip = new ZipFile(mZip);
			// The trailing separator makes the prefix test exact. For example, with dest /x/A/, a
			// sibling folder /x/A-old does not count as inside, and an entry named ../B/f resolves
			// to /x/B/f and is skipped.
			String dest = mDest.getCanonicalPath() + File.separator;
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File file = new File(mDest, entry.getName());
				// An entry whose name leads out of the theme folder ("../x") is left out.
				if (!file.getCanonicalPath().startsWith(dest)) {
					continue;
				}
				if (entry.isDirectory()) {
					// The result of mkdirs is ignored; a directory that could not be made shows up
					// later as a failure of FileOutputStream.
					file.mkdirs();
					continue;
				}
				// Entries need not list their folders first, so the parent of each file is made
				// here.
				file.getParentFile().mkdirs();
				InputStream in = zip.getInputStream(entry);
				OutputStream out = new FileOutputStream(file);
				try {
					// Copies in 8 KB chunks; an existing file with the same name is overwritten.
					byte[] buf = new byte[8192];
					int size;
					while ((size = in.read(buf)) != -1) {
						out.write(buf, 0, size);
					}
				} finally {
					IOUtil.close(in);
					IOUtil.close(out);
				}
			}
		} catch (IOException e) {
			// An IOException stops extraction at that entry, and files written before it stay on
			// disk.
			e.printStackTrace();
		} finally {
			IOUtil.close(zip);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Sent even after a failed extraction; DownloadedThemeFragment re-checks which folders
		// exist when it receives it.
		mContext.sendBroadcast(new Intent(ThemeTabFragment.ACTION_UPDATE_THEME));
	}
}
