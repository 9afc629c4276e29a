/*
 * Confirm button of the icon scale dialog: turns the seek bar progress back into a percent, stores
 * it as a fraction and shows the percent as the preference summary.
 */
package com.cc.launcher.theme;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.widget.SeekBar;

final class IconScaleConfirmListener implements DialogInterface.OnClickListener {
    final IconScaleClickListener owner;
    private final SharedPreferences prefs;
    private final SeekBar scaleSeekBar;
    private final Preference scalePreference;

    IconScaleConfirmListener(IconScaleClickListener listener, SharedPreferences sharedpreferences, SeekBar seekbar, Preference preference) {
        owner = listener;
        prefs = sharedpreferences;
        scaleSeekBar = seekbar;
        scalePreference = preference;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        SharedPreferences.Editor editor = prefs.edit();
        // The inverse of the dialog's mapping: progress 50 gives 50 / 2 + 60 = 85 and stores 0.85;
        // odd progress loses its half to integer division.
        int progressPercent = scaleSeekBar.getProgress() / 2 + 60;
        editor.putFloat("pref_color_app_icon_scale", (float) (progressPercent / 100.0));
        // commit writes synchronously, which the activity's change listener sees as an icon scale
        // change.
        editor.commit();
        int iconScalePercent = scaleSeekBar.getProgress() / 2 + 60;
        scalePreference.setSummary(iconScalePercent + "%");
    }
}
