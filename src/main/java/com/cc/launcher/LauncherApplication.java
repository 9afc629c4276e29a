/*
 * Keeps the one Application instance in a static field for code that has no context, and starts
 * the ad libraries when the process starts. It also hands the search page every launchable app,
 * each with an intent that starts it.
 */
package com.cc.launcher;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.cc.ad.AdConfigHelper;
import com.cc.ad.AdHelper;
import com.example.search.DataSource;
import com.example.search.model.AppInfo;

import java.util.ArrayList;

/**
 * The app's Application: reachable from anywhere, and the search page's source of installed apps.
 */
public class LauncherApplication extends Application implements DataSource {

    private static LauncherApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the ad setup below, so getInstance and getContext already return this object
        // to any code that setup runs; before onCreate both return null.
        instance = this;
        AdHelper.initSdk(this);
        AdConfigHelper.initSdk(this);
        AdConfigHelper.preload(this);
        com.cc.ad.IconAdManager.getInstance(this);
    }

    public static LauncherApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** The launchable apps, each with the intent that starts it. */
    @Override
    public ArrayList getData() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        // The package manager is asked again on every call and nothing is cached, so apps
        // installed since the last call show up.
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            // The intent names the exact component, and NEW_TASK lets it start from a context that
            // is not an activity, such as the search page's.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            apps.add(new AppInfo(info.loadLabel(pm), info.loadIcon(pm), launch));
        }
        return apps;
    }
}
