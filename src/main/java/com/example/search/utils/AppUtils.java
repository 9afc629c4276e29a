/*
 * Static helpers for the search page. The feed cache is a set of UTF-8 text files in a search
 * folder on external storage: saveFile overwrites one and readFile returns its text or null, and
 * both build the path through file, so they always agree on it. isHotWordsStale reads a timestamp
 * string from the default preferences, while isNewsStale uses the modification time of News.txt,
 * so each feed's age depends on a different marker being kept current.
 */
package com.example.search.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.cc.launcher.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the search page: status bar, the feeds' cache files, their age, links.
 */
public final class AppUtils {
	/**
	 * 4 × 60 × 60 × 1000 = 14,400,000 ms; the product fits in an int before it widens to long.
	 */
	private static final long HOT_WORDS_AGE = 4 * 60 * 60 * 1000;
	private static final long NEWS_AGE = 60 * 60 * 1000;

	/**
	 * Status bar colour is only available from API 21, so older devices are left unchanged.
	 */
	public static void setStatusBar(Activity activity, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(color);
		}
	}

	public static void setStatusBarColor(Activity activity, int color) {
		setStatusBar(activity, color);
	}

	/** The cache files live in one folder on external storage. */
	private static File file(String fileName) {
		return new File(new File(Environment.getExternalStorageDirectory(), "search"), fileName);
	}

	public static void saveFile(String content, String fileName) {
		File file = file(fileName);
		// The mkdirs result is ignored; if the folder cannot be made, FileOutputStream throws an
		// IOException, which is printed and not rethrown.
		file.getParentFile().mkdirs();
		OutputStream out = null;
		try {
			// FileOutputStream truncates the file, so each save replaces its whole content.
			out = new FileOutputStream(file);
			out.write(content.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(out);
		}
	}

	/** The saved text, or null when there is none. */
	public static String readFile(String fileName) {
		InputStream in = null;
		try {
			in = new FileInputStream(file(fileName));
			return read(in);
		} catch (IOException e) {
			return null;
		} finally {
			IoUtils.closeQuietly(in);
		}
	}

	/** The rest of the stream as UTF-8 text. */
	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Loops until read returns -1 at end of stream; decoding only after all bytes are
		// collected keeps a multi-byte UTF-8 character whole when it straddles two 4096-byte
		// reads.
		for (int n; (n = in.read(buffer)) > 0;) {
			text.write(buffer, 0, n);
		}
		return text.toString("UTF-8");
	}

	/** True when the hot words were last kept (hotwords_time) more than 4 hours ago, or never. */
	public static boolean isHotWordsStale(Context context) {
		String time = PreferenceManager.getDefaultSharedPreferences(context).getString("hotwords_time", null);
		try {
			// The stored text is parsed in the device's default time zone. For example, a time 5
			// hours ago gives 18,000,000 > 14,400,000, so the result is true; text that does not
			// match the pattern also counts as stale.
			return time == null || System.currentTimeMillis()
					- new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() > HOT_WORDS_AGE;
		} catch (ParseException e) {
			return true;
		}
	}

	/** True when the saved news are more than an hour old. */
	public static boolean isNewsStale(Context context) {
		// lastModified returns 0 for a missing file, so with no cache the age equals the current
		// epoch time and the news count as stale.
		return System.currentTimeMillis() - file("News.txt").lastModified() > NEWS_AGE;
	}

	public static void openUrl(Context context, String url) {
		// If no app handles the link, startActivity throws ActivityNotFoundException, which is not
		// caught here.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** Today's weekday in English, e.g. "Monday". */
	public static String getWeekdayName() {
		// Locale.ENGLISH fixes the language whatever the device setting; the day itself follows
		// the default time zone.
		return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
	}
}
