package com.cc.launcher;

import android.preference.Preference;

final class NoOpPrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  NoOpPrefClickListener(LauncherSetting paramLauncherSetting)
  {
    settings = paramLauncherSetting;
  }

  /**
   * Only logs the click. Returning false leaves default handling in place.
   */
  public boolean onPreferenceClick(Preference paramPreference)
  {
    LauncherSetting.logPreferenceClick(paramPreference);
    return false;
  }
}
