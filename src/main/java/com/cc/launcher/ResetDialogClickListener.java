/*
 * On a dialog button, resets the stored settings through AppSettings and then refreshes the
 * settings screen, so the refresh reads the reset values.
 */
package com.cc.launcher;

import android.content.DialogInterface;

import com.cc.launcher.setting.pref.AppSettings;

final class ResetDialogClickListener
  implements DialogInterface.OnClickListener
{
  final LauncherSetting settings;

  ResetDialogClickListener(LauncherSetting launcherSetting)
  {
    settings = launcherSetting;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    AppSettings.resetSettings(settings);
    settings.refreshSettings(settings);
  }
}
