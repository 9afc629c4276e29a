/*
 * Value holder for one installed app. label and title start equal, but both are public and
 * mutable, so a caller may change the shown title without touching the label; the launch intent is
 * fixed at construction.
 */
package com.example.search.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * An installed app as the search page lists it: label (matched) and title (shown) are its name.
 */
public class AppInfo {
	public CharSequence label;
	public CharSequence title;
	public Drawable icon;
	private final Intent launchIntent;

	public AppInfo(CharSequence label, Drawable icon, Intent launchIntent) {
		this.label = label;
		this.title = label;
		this.icon = icon;
		this.launchIntent = launchIntent;
	}

	public Intent getLaunchIntent() {
		return launchIntent;
	}
}
