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
        final SharedPreferences sharedPreferences = prefs;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Same mapping as the seek listener: progress / 2 + 60.
        int progressPercent = (int)scaleSeekBar.getProgress() / 2 + 60;
        editor.putFloat("pref_color_app_icon_scale", (float) (progressPercent / 100.0));
        editor.commit();
        Preference preference = scalePreference;
        int iconScalePercent = (int)scaleSeekBar.getProgress() / 2 + 60;
        preference.setSummary((new StringBuilder(String.valueOf(iconScalePercent))).append("%").toString());
    }
}
