package com.cc.launcher;

import android.preference.Preference;

final class ClearPrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  ClearPrefClickListener(LauncherSetting paramLauncherSetting)
  {
    settings = paramLauncherSetting;
  }

  /**
   * Delegates to clearData. Returning false leaves the click unconsumed.
   */
  public boolean onPreferenceClick(Preference paramPreference)
  {
    LauncherSetting.logPreferenceClick(paramPreference);
    LauncherSetting.clearData(settings, settings);
    return false;
  }
}
