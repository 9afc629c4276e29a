/*
 * Handles both the colour row's click and the list dialog that click opens. The row click builds
 * one coloured swatch per preset, and the item click stores the preset at the tapped index as an
 * int under "pref_color_theme_color".
 */
package com.cc.launcher.theme;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

/** The colour row: a list of the preset colours, each a swatch; the one tapped is the theme's colour. */
final class ColorClickListener implements Preference.OnPreferenceClickListener, DialogInterface.OnClickListener {
    final ColorThemeConfigActivity activity;

    ColorClickListener(ColorThemeConfigActivity themeActivity) {
        activity = themeActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        CharSequence[] swatches = new CharSequence[ColorThemeConfigActivity.colorPresets.length];
        for (int i = 0; i < swatches.length; i++) {
            // The swatch is six full-block characters spanned in the preset's colour, so the list
            // shows colour bars with no text.
            SpannableString swatch = new SpannableString("\u2588\u2588\u2588\u2588\u2588\u2588");
            swatch.setSpan(new ForegroundColorSpan(ColorThemeConfigActivity.colorPresets[i]), 0, swatch.length(), 0);
            swatches[i] = swatch;
        }
        // This object is the item listener, so which is the swatch index and maps back to
        // colorPresets in the same order.
        new AlertDialog.Builder(activity).setTitle(preference.getTitle()).setItems(swatches, this).show();
        return true;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // commit writes synchronously. The row's summary is not changed here.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("pref_color_theme_color", ColorThemeConfigActivity.colorPresets[which]).commit();
    }
}
