/*
 * Plain holder for one app's label, icon, launch intent and a free tag object. The fields are
 * public; the intent can also be reached through its getter and setter.
 */
package com.kk.liblauncher.swipesearch.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * Represents an application in the launcher.
 */
public class AppInfo {
	
	public static final String CLASS_NAME = com.kk.liblauncher.swipesearch.model.AppInfo.class.getName();

    public Drawable icon;
    public String label;
    public Intent intent;
    /**
     * SearchAppsAdapter copies this onto the bound item view as its tag.
     */
    public Object tag;

    public final Intent getIntent() {
        return this.intent;
    }

    public final void setIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public String toString() {
        if (this.label != null) {
            this.label.toString();
        }
        return super.toString();
    }
}
