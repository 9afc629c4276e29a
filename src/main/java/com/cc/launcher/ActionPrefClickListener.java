/*
 * Logs a click on the action preference and passes it to LauncherSetting.pickAction, with the
 * settings activity as both of the other arguments. Returns false.
 */
package com.cc.launcher;

import android.preference.Preference;

final class ActionPrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  ActionPrefClickListener(LauncherSetting launcherSetting)
  {
    settings = launcherSetting;
  }

  public boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.logPreferenceClick(preference);
    LauncherSetting.pickAction(settings, settings, settings.actionPref);
    return false;
  }
}
