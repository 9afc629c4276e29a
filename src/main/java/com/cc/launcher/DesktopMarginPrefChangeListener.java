package com.cc.launcher;

import android.preference.ListPreference;
import android.preference.Preference;

final class DesktopMarginPrefChangeListener
  implements Preference.OnPreferenceChangeListener
{
  final LauncherSetting settings;
  private final ListPreference desktopMarginPref;

  DesktopMarginPrefChangeListener(LauncherSetting paramLauncherSetting, ListPreference paramListPreference)
  {
    settings = paramLauncherSetting;
    desktopMarginPref = paramListPreference;
  }

  public boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    LauncherSetting.logPreferenceChange(paramPreference, paramObject);
    String[] entries = settings.getResources().getStringArray(R.array.pref_desktop_margin_entries);
    // The new value is a string index into the entries, so "2" shows the third entry. A
    // non-numeric or out-of-range value throws.
    desktopMarginPref.setSummary(entries[Integer.parseInt((String)paramObject)]);
    return true;
  }
}
