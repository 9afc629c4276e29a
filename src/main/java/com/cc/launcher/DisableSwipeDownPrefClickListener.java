/*
 * A click that checks the swipe-down box shows the swipe-down dialog through LauncherSetting and
 * unchecks the box again, so the click alone does not turn the option on.
 */
package com.cc.launcher;

import android.preference.Preference;

final class DisableSwipeDownPrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  DisableSwipeDownPrefClickListener(LauncherSetting launcherSetting)
  {
    settings = launcherSetting;
  }

  public boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.logPreferenceClick(preference);
    if (settings.swipeDownPref.isChecked())
    {
      LauncherSetting.showSwipeDownDialog(settings, settings.swipeDownPref);
      settings.swipeDownPref.setChecked(false);
    }
    return false;
  }
}
