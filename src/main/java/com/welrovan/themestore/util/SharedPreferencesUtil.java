/*
 * Keeps a per-key boolean interest flag and int praise count in one private SharedPreferences
 * file. Each call reads the preferences through the stored Context. The setters use commit, which
 * writes synchronously and blocks the calling thread until the data is saved.
 */
package com.welrovan.themestore.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil 
{
	private String SHARED_PREFERENCES_THEMESTORE = "shared_preferences_themestore";
	private Context context;
	
	public SharedPreferencesUtil(Context context)
	{
		this.context = context;
	}
	
	public boolean getIsInterested(String key, boolean defValue)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_THEMESTORE, Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(key, defValue);
	}
	
	/**
	 * Flags and counts share one file, so if a key holds a boolean, getInt on that key throws
	 * ClassCastException.
	 */
	public int getPraiseCounts(String key, int defValue)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_THEMESTORE, Context.MODE_PRIVATE);
		return sharedPreferences.getInt(key, defValue);
	}
	
	public void setIsInterested(String key, boolean value)
	{
		context.getSharedPreferences(SHARED_PREFERENCES_THEMESTORE, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}
	
	public void setPraiseCounts(String key, int value)
	{
		context.getSharedPreferences(SHARED_PREFERENCES_THEMESTORE, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}
}
