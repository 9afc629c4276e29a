/*
 * Logs the click and calls LauncherSetting.restoreData with the settings activity for both
 * arguments. Returns false so default click handling still runs.
 */
package com.cc.launcher;

import android.preference.Preference;

final class RestorePrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  RestorePrefClickListener(LauncherSetting launcherSetting)
  {
    settings = launcherSetting;
  }

  public boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.logPreferenceClick(preference);
    LauncherSetting.restoreData(settings, settings);
    return false;
  }
}
