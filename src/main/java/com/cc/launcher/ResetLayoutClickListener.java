/*
 * Logs the click and calls LauncherSetting.resetLayout with the settings activity. Returns false
 * so the preference's default click handling still runs.
 */
package com.cc.launcher;

import android.preference.Preference;

final class ResetLayoutClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  ResetLayoutClickListener(LauncherSetting launcherSetting)
  {
    settings = launcherSetting;
  }

  public boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.logPreferenceClick(preference);
    LauncherSetting.resetLayout(settings);
    return false;
  }
}
