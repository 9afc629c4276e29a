/*
 * Opens a dialog with a seek bar for the colour theme's icon scale. It reads the stored scale,
 * shows it as a percent and sets the bar's progress with progress = (percent - 60) * 2, so 85%
 * gives 50. IconScaleSeekListener updates the label as the bar moves, and IconScaleConfirmListener
 * stores the value and updates the preference summary on confirm. The negative button closes the
 * dialog without writing anything. Each click builds a new dialog from the stored value.
 */
package com.cc.launcher.theme;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cc.launcher.R;

final class IconScaleClickListener implements Preference.OnPreferenceClickListener {
    final ColorThemeConfigActivity activity;
    private final Preference iconScalePreference;

    IconScaleClickListener(ColorThemeConfigActivity activity1, Preference preference) {
        activity = activity1;
        iconScalePreference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View dialogLayout = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        final SeekBar iconScaleSeekBar = (SeekBar) dialogLayout.findViewById(R.id.drawerIconSizeseekBar);
        final TextView iconScaleText = (TextView) dialogLayout.findViewById(R.id.drawerIconSizetextView);
        final SharedPreferences themePrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Default 0.85 matches ColorThemeConfigActivity; the cast truncates the percent.
        int currentPercent = (int) (themePrefs.getFloat("pref_color_app_icon_scale", 0.85f) * 100);
        iconScaleText.setText(currentPercent + "%");
        iconScaleSeekBar.setProgress((currentPercent - 60) * 2);
        iconScaleSeekBar.setOnSeekBarChangeListener(new IconScaleSeekListener(this, iconScaleText));
        builder.setTitle(R.string.pref_icon_scale_title).setView(dialogLayout).setPositiveButton(R.string.confirm, new IconScaleConfirmListener(this, themePrefs, iconScaleSeekBar, iconScalePreference)).setNegativeButton(R.string.cancel, null).create();
        builder.show();

        // Returning true marks the click as handled.
        return true;
    }
}
