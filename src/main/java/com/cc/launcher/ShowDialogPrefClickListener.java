/*
 * Logs the click and opens the options dialog through LauncherSetting.showOptionsDialog. Returns
 * false so the preference's default handling still runs.
 */
package com.cc.launcher;

import android.preference.Preference;

final class ShowDialogPrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  ShowDialogPrefClickListener(LauncherSetting launcherSetting)
  {
    settings = launcherSetting;
  }

  public boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.logPreferenceClick(preference);
    LauncherSetting.showOptionsDialog(settings);
    return false;
  }
}
