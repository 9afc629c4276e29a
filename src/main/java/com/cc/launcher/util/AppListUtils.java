/*
 * Builds the sidebar's app lists and wraps launcher-wide helpers: starting apps and store pages,
 * reading the version and checking the pro key. Recent apps come either from usage statistics or
 * from recent tasks. Both feed package names, latest first, into resolvePackages, which turns them
 * into at most RECENT_APPS_MAX launchable activities. Stored app lists are strings of flattened
 * components joined by ';', read by getAppsFromComponents and parseAppList.
 */
package com.cc.launcher.util;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists of apps for the sidebar.
 */
public final class AppListUtils {

    /** How many recent apps the sidebar shows. */
    private static final int RECENT_APPS_MAX = 8;

    private AppListUtils() {
    }

    /**
     * The launchable activities named in a list of flattened components, each followed by ';',
     * in that order; names that don't resolve are left out.
     */
    public static ArrayList<ResolveInfo> getAppsFromComponents(Context context, String components) {
        ArrayList<ResolveInfo> apps = new ArrayList<ResolveInfo>();
        if (components == null) {
            return apps;
        }
        PackageManager pm = context.getPackageManager();
        // String.split drops trailing empty strings, so "a/b;c/d;" yields two names. An empty
        // name, or one without a slash, gives a null component and is skipped.
        for (String flat : components.split(";")) {
            ComponentName component = ComponentName.unflattenFromString(flat);
            if (component != null) {
                // Resolving the explicit component returns null when no activity matches it, so
                // stale entries drop out.
                ResolveInfo info = pm.resolveActivity(new Intent(Intent.ACTION_MAIN).setComponent(component), 0);
                if (info != null) {
                    apps.add(info);
                }
            }
        }
        return apps;
    }

    /** The apps used in the last day, the latest first, from the usage statistics. */
    public static ArrayList<ResolveInfo> getRecentAppsV21(Context context) {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // The window is the last 24 * 3600 * 1000 = 86,400,000 milliseconds, split into daily
        // buckets.
        List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 24 * 3600 * 1000L, now);
        ArrayList<String> packages = new ArrayList<String>();
        if (stats != null) {
            // Sorted newest first. A package can appear in several buckets, and resolvePackages
            // keeps only its first, most recent, occurrence.
            Collections.sort(stats, new Comparator<UsageStats>() {
                @Override
                public int compare(UsageStats a, UsageStats b) {
                    return Long.compare(b.getLastTimeUsed(), a.getLastTimeUsed());
                }
            });
            for (UsageStats stat : stats) {
                packages.add(stat.getPackageName());
            }
        }
        // A null statistics list gives an empty result.
        return resolvePackages(context, packages);
    }

    /** The apps of the recent tasks, on systems before usage statistics. */
    public static ArrayList<ResolveInfo> getRecentApps(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<String> packages = new ArrayList<String>();
        // Asks for twice the cap, 16 tasks, because duplicates, this launcher and tasks without a
        // component are dropped before the cap of 8 is reached.
        for (ActivityManager.RecentTaskInfo task : am.getRecentTasks(RECENT_APPS_MAX * 2, 0)) {
            if (task.baseIntent.getComponent() != null) {
                packages.add(task.baseIntent.getComponent().getPackageName());
            }
        }
        return resolvePackages(context, packages);
    }

    /** The launch activity of each package, once, without this launcher, at most RECENT_APPS_MAX. */
    private static ArrayList<ResolveInfo> resolvePackages(Context context, List<String> packages) {
        PackageManager pm = context.getPackageManager();
        ArrayList<ResolveInfo> apps = new ArrayList<ResolveInfo>();
        ArrayList<String> seen = new ArrayList<String>();
        for (String pkg : packages) {
            // Once eight apps are found, the remaining names are only skipped, and this launcher's
            // own package is never listed.
            if (apps.size() >= RECENT_APPS_MAX || seen.contains(pkg) || pkg.equals(context.getPackageName())) {
                continue;
            }
            seen.add(pkg);
            // Each package is resolved through its launcher category, and the first matching
            // activity is taken.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
            // Packages with no launcher activity are left out and don't count toward the cap.
            if (!infos.isEmpty()) {
                apps.add(infos.get(0));
            }
        }
        return apps;
    }

    /** True when the key app is installed and holds the key permission: the pro features are unlocked. */
    public static boolean checkProKey(Context context, String keyPackage, String keyPermission) {
        // checkPermission reports granted only when the key package is installed and holds the
        // permission, so a missing key app reads as locked.
        return context.getPackageManager().checkPermission(keyPermission, keyPackage) == PackageManager.PERMISSION_GRANTED;
    }

    /** The entries of a list such as "pkg/cls;pkg/cls;". */
    public static ArrayList<String> parseAppList(String apps) {
        ArrayList<String> list = new ArrayList<String>();
        for (String app : apps.split(";")) {
            // Drops the empty entries left by doubled or trailing separators: "a/b;;c/d;" gives
            // a/b and c/d.
            if (!app.isEmpty()) {
                list.add(app);
            }
        }
        return list;
    }

    /** Opens the system page of this app, where its data can be cleared. */
    public static void openAppDetails(Context context) {
        context.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.parse("package:" + context.getPackageName())));
    }

    /** Whether a package of this name is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        return com.welrovan.themestore.util.ThemeUtil.isInstalledPackage(context, packageName);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the call start from any context, not only from an activity.
     */
    public static void launchApp(Context context, String packageName, String activityName) {
        context.startActivity(new Intent(Intent.ACTION_MAIN).setClassName(packageName, activityName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** True for a section letter that is no letter, such as a digit or a sign. */
    public static boolean isNonLetter(String s) {
        // An empty string counts as no letter. codePointAt reads a whole surrogate pair, so
        // letters outside the basic plane are still seen as letters.
        return s.isEmpty() || !Character.isLetter(s.codePointAt(0));
    }

    /**
     * True when the key app is installed and holds the key permission, which unlocks the pro
     * features.
     */
    public static boolean isKeyInstalled(Context context, String keyPackage, String key) {
        // Gives the same result as checkProKey, as does hasProKey below.
        return checkProKey(context, keyPackage, key);
    }

    public static boolean hasProKey(Context context, String keyPackage, String key) {
        return checkProKey(context, keyPackage, key);
    }

    /** Offers the pro key's purchase in a dialog. */
    public static void showProDialog(android.app.Activity activity) {
        com.cc.launcher.LauncherSetting.showPurchaseDialog(activity);
    }

    /** Opens the store page of the pro key. */
    public static void openPurchasePage(Context context) {
        openMarketPage(context, PRO_KEY_PACKAGE);
    }

    /** Opens the app store's page of the package. */
    public static void openMarketPage(Context context, String packageName) {
        // If no app handles the market scheme, startActivity throws ActivityNotFoundException and
        // the store's web page opens instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The app whose key unlocks the pro features. */
    public static final String PRO_KEY_PACKAGE = "com.itop.launcher.prokey";

    /** Searches the app store for the words. */
    public static void openThemeSearch(Context context, String query) {
        // The query is URI-encoded, so spaces and symbols survive in both the market search and
        // the web search.
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://search?q=" + android.net.Uri.encode(query)))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    android.net.Uri.parse("https://play.google.com/store/search?q=" + android.net.Uri.encode(query)))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** This app's version code; 0 when it can't be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isChineseLocale() {
        // Compares only the language, so every Chinese region and script counts.
        return java.util.Locale.getDefault().getLanguage().equals("zh");
    }

    public static void setWallpaper(Context context, android.content.res.Resources resources, int resId) {
        WallpaperUtils.setWallpaper(context, resources, resId);
    }
    /** Opens the package's launcher screen when it has one. */
    public static void openPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // A package that is not installed, or has no launcher screen, yields no intent, and
            // nothing happens.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
