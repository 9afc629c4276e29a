package com.cc.launcher;

import android.preference.Preference;

final class RateAppPrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  RateAppPrefClickListener(LauncherSetting paramLauncherSetting)
  {
    settings = paramLauncherSetting;
  }

  public boolean onPreferenceClick(Preference paramPreference)
  {
    LauncherSetting.logPreferenceClick(paramPreference);
    // Calls rateApp with the settings activity.
    LauncherSetting.rateApp(settings);
    return false;
  }
}
