/*
 * Keeps one open count per launched component in a private preferences file, keyed by the
 * component's flattened string. getInstance hands out a single shared tracker bound to the
 * application context, addUse raises a count, and getUsedComponents reads every stored key back
 * sorted by its count.
 */
package com.cc.launcher.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Counts how often each app was opened from the launcher.
 */
public final class AppUsageTracker {

    private static AppUsageTracker instance;
    private final Context context;
    private final SharedPreferences counts;

    private AppUsageTracker(Context context) {
        this.context = context;
        counts = context.getSharedPreferences("app_usage", Context.MODE_PRIVATE);
    }

    /** The tracker of this application. */
    public static synchronized AppUsageTracker getInstance(Context context) {
        // The instance always holds the application context, so it is rebuilt only if the caller's
        // application context differs from the one it holds.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppUsageTracker(context.getApplicationContext());
        }
        return instance;
    }

    public void addUse(ComponentName component) {
        String key = component.flattenToString();
        // Read, add one, write back: a component never seen starts from 0 and is stored as 1;
        // apply writes to disk in the background.
        counts.edit().putInt(key, counts.getInt(key, 0) + 1).apply();
    }

    /** The flattened components of the apps opened so far, the most used last. */
    public List<String> getUsedComponents() {
        final Map<String, ?> all = counts.getAll();
        List<String> components = new ArrayList<String>(all.keySet());
        Collections.sort(components, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // Ascending by count, so for counts {a=3, b=1} the list is [b, a]. The casts hold
                // because addUse is the only writer shown and it stores ints; ties keep the order
                // that getAll's map gave.
                return ((Integer) all.get(a)).compareTo((Integer) all.get(b));
            }
        });
        return components;
    }
}
