package com.cc.launcher;

import android.preference.ListPreference;
import android.preference.Preference;

final class GridMarginPrefChangeListener
  implements Preference.OnPreferenceChangeListener
{
  final LauncherSetting settings;
  private final ListPreference gridMarginPref;

  GridMarginPrefChangeListener(LauncherSetting paramLauncherSetting, ListPreference paramListPreference)
  {
    settings = paramLauncherSetting;
    gridMarginPref = paramListPreference;
  }

  public boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    LauncherSetting.logPreferenceChange(paramPreference, paramObject);
    String[] entries = settings.getResources().getStringArray(R.array.pref_desktop_margin_entries);
    // Reads the same array as the desktop margin, so both preferences share labels. The value must
    // index into it.
    gridMarginPref.setSummary(entries[Integer.parseInt((String)paramObject)]);
    return true;
  }
}
