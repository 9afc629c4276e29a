/*
 * Opens the system accessibility settings screen from a dialog button, launching it for a result
 * through the held settings activity with request code 2001.
 */
package com.cc.launcher;

import android.content.DialogInterface;
import android.content.Intent;

final class AccessibilityDialogClickListener
  implements DialogInterface.OnClickListener
{
  final LauncherSetting settings;

  AccessibilityDialogClickListener(LauncherSetting launcherSetting)
  {
    settings = launcherSetting;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
    settings.startActivityForResult(intent, 2001);
  }
}
