/*
 * Keeps the accessibility checkbox in line with the system state. Turning it on while the service
 * is not enabled in system settings shows the enabling dialog and unchecks the box again. Turning
 * it off stops the service.
 */
package com.cc.launcher;

import android.preference.Preference;

import com.cc.accessibility.NotificationAccessibilityService;
import com.cc.launcher.util.AccessibilityUtils;

final class AccessibilityTogglePrefClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  AccessibilityTogglePrefClickListener(LauncherSetting launcherSetting)
  {
    settings = launcherSetting;
  }

  public boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.logPreferenceClick(preference);
    if (settings.accessibilityPref.isChecked())
    {
      if (!AccessibilityUtils.isServiceEnabled(settings, "com.cc.launcher/com.cc.accessibility.NotificationAccessibilityService"))
      {
        settings.showAccessibilityDialog(settings);
        // The box is reset to unchecked, so it does not show the feature as on before the service
        // is actually enabled.
        settings.accessibilityPref.setChecked(false);
      }
    }
    else {
      try
      {
        // Exceptions from stopping the service are ignored, as in the other toggle handlers.
        NotificationAccessibilityService.stop(settings);
      }
      catch (Exception e)
      {
      }
    }
    return false;
  }
}
