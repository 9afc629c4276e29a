/*
 * When a click leaves the primary toggle checked, unchecks the secondary toggle if it exists and
 * confirms the primary one. Otherwise it returns false.
 */
package com.cc.launcher;

import android.preference.Preference;

final class ToggleWithCallbackClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  ToggleWithCallbackClickListener(LauncherSetting launcherSetting)
  {
    settings = launcherSetting;
  }

  public boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.logPreferenceClick(preference);
    boolean bool = false;
    if (settings.primaryTogglePref.isChecked())
    {
      if (settings.secondaryTogglePref != null)
      {
        settings.secondaryTogglePref.setChecked(false);
        settings.secondaryTogglePref.shouldCommit();
      }
      // The result of confirmCheckBoxPreference becomes the click's return value, which tells the
      // framework whether the click was handled.
      bool = LauncherSetting.confirmCheckBoxPreference(settings, settings.primaryTogglePref);
    }
    return bool;
  }
}
