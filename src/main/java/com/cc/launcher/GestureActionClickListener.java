/*
 * Handles a pick in the gesture action dialog.
 */
package com.cc.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;

import com.cc.launcher.setting.pref.AppSettings;

/**
 * The gesture action dialog: stores the chosen action code, as a String, under the preference's
 * key, shows it as the summary and closes.
 */
final class GestureActionClickListener implements DialogInterface.OnClickListener {

    private final Context context;
    private final Preference preference;

    GestureActionClickListener(Context context, Preference preference) {
        this.context = context;
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the picked row's index into the values array, so the dialog's list must be in
        // the same order as pref_gesture_action_values.
        String[] values = context.getResources().getStringArray(R.array.pref_gesture_action_values);
        AppSettings.putString(context, preference.getKey(), values[which]);
        // The summary is refreshed only after the new value is stored.
        LauncherSetting.showActionSummary(context, preference);
        dialog.dismiss();
    }
}
