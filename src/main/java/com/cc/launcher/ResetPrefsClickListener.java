/*
 * Logs the click and calls LauncherSetting.resetPrefs with the settings activity for both
 * arguments. Returns false so default click handling still runs.
 */
package com.cc.launcher;

import android.preference.Preference;

final class ResetPrefsClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  ResetPrefsClickListener(LauncherSetting launcherSetting)
  {
    settings = launcherSetting;
  }

  public boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.logPreferenceClick(preference);
    LauncherSetting.resetPrefs(settings, settings);
    return false;
  }
}
