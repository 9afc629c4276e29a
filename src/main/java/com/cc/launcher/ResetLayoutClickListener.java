package com.cc.launcher;

import android.preference.Preference;

final class ResetLayoutClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  ResetLayoutClickListener(LauncherSetting paramLauncherSetting)
  {
    settings = paramLauncherSetting;
  }

  /**
   * Delegates to resetLayout. Returning false leaves the click unconsumed.
   */
  public boolean onPreferenceClick(Preference paramPreference)
  {
    LauncherSetting.logPreferenceClick(paramPreference);
    LauncherSetting.resetLayout(settings);
    return false;
  }
}
