/*
 * On a click, logs the click and, when the secondary toggle is checked, unchecks the primary
 * toggle and calls shouldCommit on it, so the two are not both on.
 */
package com.cc.launcher;

import android.preference.Preference;

final class DisableOtherCheckClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  DisableOtherCheckClickListener(LauncherSetting launcherSetting)
  {
    settings = launcherSetting;
  }

  public boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.logPreferenceClick(preference);
    if ((settings.primaryTogglePref != null) && (settings.secondaryTogglePref.isChecked()))
    {
      settings.primaryTogglePref.setChecked(false);
      settings.primaryTogglePref.shouldCommit();
    }
    return false;
  }
}
