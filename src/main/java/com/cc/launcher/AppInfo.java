/*
 * Holds an app the drawer can launch and copies it into the swipe search's own item type, so a
 * search result carries the same label, intent and icon and points back to this object.
 */
package com.cc.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A launchable app as the package manager reports it.
 */
public class AppInfo extends ApplicationItem {

    public CharSequence title;
    public ComponentName componentName;
    public Intent intent;
    public Bitmap icon;
    public long firstInstallTime;
    public int flags;

    /** Copies the app into the search's item: label, intent, icon (with bounds) and this as tag. */
    public void copyTo(com.kk.liblauncher.swipesearch.model.AppInfo info) {
        // A missing title becomes an empty label rather than null.
        info.label = title == null ? "" : title.toString();
        info.intent = intent;
        if (icon != null) {
            info.icon = new FastBitmapDrawable(icon);
            // Bounds equal the bitmap's pixel size so the drawable draws at full size; without an
            // icon the search item's icon is left as it was.
            info.icon.setBounds(0, 0, icon.getWidth(), icon.getHeight());
        }
        info.tag = this;
    }
}
