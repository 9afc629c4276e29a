/*
 * Logs a click and, when the swipe checkbox passed in is checked, turns off the option controlled
 * by AppSettings.setLinkedOptionEnabled, so the two are not on together. Returns false so default
 * click handling still runs.
 */
package com.cc.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.cc.launcher.setting.pref.AppSettings;

final class SwipeGesturePrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;
  private final CheckBoxPreference swipePref;

  SwipeGesturePrefClickListener(LauncherSetting launcherSetting, CheckBoxPreference checkBoxPreference)
  {
    settings = launcherSetting;
    swipePref = checkBoxPreference;
  }

  public boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.logPreferenceClick(preference);
    if (swipePref.isChecked())
      AppSettings.setLinkedOptionEnabled(settings, false);
    return false;
  }
}
