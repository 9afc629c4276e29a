/*
 * Only logs the preference click and returns false, leaving the click to the preference's default
 * handling.
 */
package com.cc.launcher;

import android.preference.Preference;

final class NoOpPrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  NoOpPrefClickListener(LauncherSetting launcherSetting)
  {
    settings = launcherSetting;
  }

  public boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.logPreferenceClick(preference);
    return false;
  }
}
