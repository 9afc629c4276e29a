package com.cc.launcher;

import android.preference.Preference;

final class ShowDialogPrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  ShowDialogPrefClickListener(LauncherSetting paramLauncherSetting)
  {
    settings = paramLauncherSetting;
  }

  public boolean onPreferenceClick(Preference paramPreference)
  {
    LauncherSetting.logPreferenceClick(paramPreference);
    // Opens the options dialog. Returning false leaves the click unconsumed.
    LauncherSetting.showOptionsDialog(settings);
    return false;
  }
}
