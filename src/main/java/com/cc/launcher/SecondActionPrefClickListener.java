package com.cc.launcher;

import android.preference.Preference;

final class SecondActionPrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  SecondActionPrefClickListener(LauncherSetting paramLauncherSetting)
  {
    settings = paramLauncherSetting;
  }

  public boolean onPreferenceClick(Preference paramPreference)
  {
    LauncherSetting.logPreferenceClick(paramPreference);
    // Opens the action picker for secondActionPref instead of actionPref.
    LauncherSetting.pickAction(settings, settings, settings.secondActionPref);
    return false;
  }
}
