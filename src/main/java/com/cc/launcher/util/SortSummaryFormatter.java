/*
 * Maps a stored sort value to its label through two parallel string arrays, matching by index.
 */
package com.cc.launcher.util;

import android.content.Context;

import com.cc.launcher.R;

import java.util.Arrays;

/**
 * The label of a drawer sort order, for the summary of its setting.
 */
public final class SortSummaryFormatter {

    private SortSummaryFormatter() {
    }

    public static CharSequence getSummary(Context context, String value) {
        String[] values = context.getResources().getStringArray(R.array.pref_apps_sort_mode_values);
        String[] entries = context.getResources().getStringArray(R.array.pref_apps_sort_mode_entries);
        // An unknown or null value gives index -1, which is clamped to 0, so the first label is
        // shown.
        return entries[Math.max(0, Arrays.asList(values).indexOf(value))];
    }
}
