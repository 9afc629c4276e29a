/*
 * Dialog button handler that calls LauncherSetting.rateApp whichever button fired it.
 */
package com.cc.launcher;

import android.app.Activity;
import android.content.DialogInterface;

final class RateDialogClickListener
  implements DialogInterface.OnClickListener
{
  final LauncherSetting settings;
  private final Activity activity;

  RateDialogClickListener(LauncherSetting launcherSetting, Activity activity)
  {
    settings = launcherSetting;
    this.activity = activity;
  }

  /**
   * which is ignored, so every button this listener is set on leads to the same rating call.
   */
  public void onClick(DialogInterface dialog, int which)
  {
    // Uses the activity given to the constructor, not settings.
    LauncherSetting.rateApp(activity);
  }
}
