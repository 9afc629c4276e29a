/*
 * Updates the grid margin list preference's summary from the chosen value, using the
 * desktop-margin entries array, and accepts the change.
 */
package com.cc.launcher;

import android.preference.ListPreference;
import android.preference.Preference;

final class GridMarginPrefChangeListener
  implements Preference.OnPreferenceChangeListener
{
  final LauncherSetting settings;
  private final ListPreference gridMarginPref;

  GridMarginPrefChangeListener(LauncherSetting launcherSetting, ListPreference listPreference)
  {
    settings = launcherSetting;
    gridMarginPref = listPreference;
  }

  public boolean onPreferenceChange(Preference preference, Object newValue)
  {
    LauncherSetting.logPreferenceChange(preference, newValue);
    String[] entries = settings.getResources().getStringArray(R.array.pref_desktop_margin_entries);
    // newValue is parsed as an index, so "0" shows the first entry. A non-numeric value throws
    // NumberFormatException.
    gridMarginPref.setSummary(entries[Integer.parseInt((String)newValue)]);
    return true;
  }
}
