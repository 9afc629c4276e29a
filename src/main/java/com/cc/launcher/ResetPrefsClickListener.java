package com.cc.launcher;

import android.preference.Preference;

final class ResetPrefsClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  ResetPrefsClickListener(LauncherSetting paramLauncherSetting)
  {
    settings = paramLauncherSetting;
  }

  public boolean onPreferenceClick(Preference paramPreference)
  {
    LauncherSetting.logPreferenceClick(paramPreference);
    // Delegates to resetPrefs. Returning false leaves the click unconsumed.
    LauncherSetting.resetPrefs(settings, settings);
    return false;
  }
}
