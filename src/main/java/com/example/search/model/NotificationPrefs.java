/*
 * Writes one boolean into the default shared preferences with commit, which writes to disk
 * synchronously on the calling thread before returning.
 */
package com.example.search.model;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The notification toolbar's settings, kept in the default preferences that the search page reads.
 */
public final class NotificationPrefs {

	public static void putBoolean(Context context, String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}
}
