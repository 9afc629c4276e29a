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
}
