package com.cc.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.cc.launcher.setting.pref.AppSettings;

final class SwipeGesturePrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;
  private final CheckBoxPreference swipePref;

  SwipeGesturePrefClickListener(LauncherSetting paramLauncherSetting, CheckBoxPreference paramCheckBoxPreference)
  {
    settings = paramLauncherSetting;
    swipePref = paramCheckBoxPreference;
  }

  public boolean onPreferenceClick(Preference paramPreference)
  {
    LauncherSetting.logPreferenceClick(paramPreference);
    // Turning swipe on turns the linked option off, so this click never leaves both on. Unchecking
    // leaves the linked option as it is.
    if (swipePref.isChecked())
      AppSettings.setLinkedOptionEnabled(settings, false);
    return false;
  }
}
