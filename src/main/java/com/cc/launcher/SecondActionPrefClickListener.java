/*
 * Logs a click on the second action preference and passes it to LauncherSetting.pickAction, with
 * the settings activity as both of the other arguments. Returns false.
 */
package com.cc.launcher;

import android.preference.Preference;

final class SecondActionPrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  SecondActionPrefClickListener(LauncherSetting launcherSetting)
  {
    settings = launcherSetting;
  }

  public boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.logPreferenceClick(preference);
    LauncherSetting.pickAction(settings, settings, settings.secondActionPref);
    return false;
  }
}
