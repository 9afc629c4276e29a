package com.cc.launcher;

import android.preference.Preference;

final class RestorePrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  RestorePrefClickListener(LauncherSetting paramLauncherSetting)
  {
    settings = paramLauncherSetting;
  }

  /**
   * Delegates to restoreData. Returning false leaves the click unconsumed.
   */
  public boolean onPreferenceClick(Preference paramPreference)
  {
    LauncherSetting.logPreferenceClick(paramPreference);
    LauncherSetting.restoreData(settings, settings);
    return false;
  }
}
