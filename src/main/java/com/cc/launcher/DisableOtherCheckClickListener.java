package com.cc.launcher;

import android.preference.Preference;

final class DisableOtherCheckClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  DisableOtherCheckClickListener(LauncherSetting paramLauncherSetting)
  {
    settings = paramLauncherSetting;
  }

  public boolean onPreferenceClick(Preference paramPreference)
  {
    LauncherSetting.logPreferenceClick(paramPreference);
    // Checking the secondary toggle clears the primary one, so the two are not left on together.
    if ((settings.primaryTogglePref != null) && (settings.secondaryTogglePref.isChecked()))
    {
      settings.primaryTogglePref.setChecked(false);
      settings.primaryTogglePref.shouldCommit();
    }
    return false;
  }
}
