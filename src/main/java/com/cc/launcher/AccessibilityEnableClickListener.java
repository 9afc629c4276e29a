/*
 * On a preference click, logs the click and, when the notification-count checkbox is unchecked,
 * stops the notification accessibility service.
 */
package com.cc.launcher;

import android.preference.Preference;

import com.cc.accessibility.NotificationAccessibilityService;

final class AccessibilityEnableClickListener
  implements Preference.OnPreferenceClickListener
{
  final LauncherSetting settings;

  AccessibilityEnableClickListener(LauncherSetting launcherSetting)
  {
    settings = launcherSetting;
  }

  public boolean onPreferenceClick(Preference preference)
  {
    LauncherSetting.logPreferenceClick(preference);
    if (!settings.notificationCountPref.isChecked())
    {
      try
      {
        // An exception from stopping the service is swallowed, so a failed stop does not break
        // click handling.
        NotificationAccessibilityService.stop(settings);
      }
      catch (Exception e)
      {
      }
    }
    // Returning false leaves the click to the preference's default handling.
    return false;
  }
}
