/*
 * Logs a click and calls LauncherSetting.clearData with the settings activity for both arguments,
 * then returns false so default click handling still runs.
 */
package com.cc.launcher;

import android.preference.Preference;

final class ClearPrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  ClearPrefClickListener(LauncherSetting launcherSetting)
  {
    settings = launcherSetting;
  }

  public boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.logPreferenceClick(preference);
    LauncherSetting.clearData(settings, settings);
    return false;
  }
}
