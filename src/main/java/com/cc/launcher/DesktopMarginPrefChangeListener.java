/*
 * Keeps the desktop margin list preference's summary in step with a newly chosen value, and
 * accepts the change.
 */
package com.cc.launcher;

import android.preference.ListPreference;
import android.preference.Preference;

final class DesktopMarginPrefChangeListener
  implements Preference.OnPreferenceChangeListener
{
  final LauncherSetting settings;
  private final ListPreference desktopMarginPref;

  DesktopMarginPrefChangeListener(LauncherSetting launcherSetting, ListPreference listPreference)
  {
    settings = launcherSetting;
    desktopMarginPref = listPreference;
  }

  public boolean onPreferenceChange(Preference preference, Object newValue)
  {
    LauncherSetting.logPreferenceChange(preference, newValue);
    String[] entries = settings.getResources().getStringArray(R.array.pref_desktop_margin_entries);
    // The new value must be a numeric string that indexes the margin entries array. For example,
    // "1" shows the second entry. Returning true lets the value be saved.
    desktopMarginPref.setSummary(entries[Integer.parseInt((String)newValue)]);
    return true;
  }
}
