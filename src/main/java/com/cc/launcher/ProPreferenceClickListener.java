/*
 * Logs the clicked preference, then shows the purchase dialog over the activity held since
 * construction.
 */
package com.cc.launcher;

import android.app.Activity;
import android.preference.Preference;

/**
 * Held on a pro preference for a user without the pro key: a click offers the purchase instead.
 */
final class ProPreferenceClickListener implements Preference.OnPreferenceClickListener {

    private final Activity activity;

    ProPreferenceClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.logPreferenceClick(preference);
        LauncherSetting.showPurchaseDialog(activity);
        // Returning true reports the click as handled, so the framework does not go on to start
        // the preference's intent.
        return true;
    }
}
