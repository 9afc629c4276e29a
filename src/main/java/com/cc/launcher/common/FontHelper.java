/*
 * Reads the user's font choice from the default preferences and turns a stored file path into a
 * Typeface, with a separate stored style that defaults to Typeface.NORMAL.
 */
package com.cc.launcher.common;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * The font that the user chose for the launcher's texts; null keeps the system font.
 */
public final class FontHelper {

    private FontHelper() {
    }

    public static Typeface getTypeface(Context context) {
        String path = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_font_path", null);
        // No path stored, or a path that is not an existing regular file, gives null rather than
        // an error.
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return Typeface.createFromFile(path);
    }

    public static int getTypefaceStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_font_style", Typeface.NORMAL);
    }
}
