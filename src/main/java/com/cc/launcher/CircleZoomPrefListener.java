/*
 * On a click, logs the click and notifies whichever style and color listeners are set. A checked
 * circle-style box sends "Circle" and the platform black color. An unchecked box sends "Zoom" and
 * white.
 */
package com.cc.launcher;

import android.preference.Preference;

final class CircleZoomPrefListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  CircleZoomPrefListener(LauncherSetting launcherSetting)
  {
    settings = launcherSetting;
  }

  public boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.logPreferenceClick(preference);
    if (settings.styleChangeListener != null)
      settings.styleChangeListener.onStyleChanged(settings.circleStylePref.isChecked() ? "Circle" : "Zoom");
    if (settings.colorChangeListener != null)
      settings.colorChangeListener.onColorChanged(settings.circleStylePref.isChecked() ? settings.getResources().getColor(android.R.color.black) : settings.getResources().getColor(android.R.color.white));
    return false;
  }
}
