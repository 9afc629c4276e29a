package com.cc.launcher;

import android.app.Activity;
import android.content.DialogInterface;

final class RateDialogClickListener
  implements DialogInterface.OnClickListener
{
  final LauncherSetting settings;
  private final Activity activity;

  RateDialogClickListener(LauncherSetting paramLauncherSetting, Activity paramActivity)
  {
    settings = paramLauncherSetting;
    activity = paramActivity;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Uses the activity given to the constructor, not settings.
    LauncherSetting.rateApp(activity);
  }
}
