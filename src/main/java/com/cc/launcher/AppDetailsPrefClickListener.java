/*
 * Handles a click on a settings preference: it logs the click through the settings activity, then
 * opens the app details screen.
 */
package com.cc.launcher;

import android.preference.Preference;

import com.cc.launcher.util.AppListUtils;

final class AppDetailsPrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  AppDetailsPrefClickListener(LauncherSetting launcherSetting)
  {
    settings = launcherSetting;
  }

  public boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.logPreferenceClick(preference);
    // Delegates to openAppDetails with the settings activity.
    AppListUtils.openAppDetails(settings);
    // Returning false tells the preference framework the click was not consumed, so its default
    // handling still runs.
    return false;
  }
}
