package com.cc.launcher;

import android.preference.Preference;

import com.cc.launcher.util.AppListUtils;

final class AppDetailsPrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  AppDetailsPrefClickListener(LauncherSetting paramLauncherSetting)
  {
    settings = paramLauncherSetting;
  }

  public boolean onPreferenceClick(Preference paramPreference)
  {
    LauncherSetting.logPreferenceClick(paramPreference);
    // Delegates to openAppDetails with the settings activity.
    AppListUtils.openAppDetails(settings);
    return false;
  }
}
