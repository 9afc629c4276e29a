/*
 * Logs the clicked preference, then calls LauncherSetting.rateApp with the settings screen held
 * since construction.
 */
package com.cc.launcher;

import android.preference.Preference;

final class RateAppPrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  RateAppPrefClickListener(LauncherSetting launcherSetting)
  {
    settings = launcherSetting;
  }

  public boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.logPreferenceClick(preference);
    // Calls rateApp with the settings activity.
    LauncherSetting.rateApp(settings);
    // Returning false reports the click as not handled, so the framework goes on to its default
    // handling.
    return false;
  }
}
