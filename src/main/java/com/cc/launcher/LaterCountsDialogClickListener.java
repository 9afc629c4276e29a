/*
 * On a dialog button, writes two integers to the default shared preferences: 8 under
 * key_later_counts and 2 under key_later_twice.
 */
package com.cc.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class LaterCountsDialogClickListener
  implements DialogInterface.OnClickListener
{
  final LauncherSetting settings;
  private final Activity activity;

  LaterCountsDialogClickListener(LauncherSetting launcherSetting, Activity activity)
  {
    settings = launcherSetting;
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // Each write uses its own editor and commits synchronously, so the first value is stored
    // before the second write starts.
    PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("key_later_counts", 8).commit();
    PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("key_later_twice", 2).commit();
  }
}
