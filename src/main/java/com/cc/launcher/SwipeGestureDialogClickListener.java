/*
 * On the dialog button, turns swipe-down on in three places: the static Workspace flag, the stored
 * pref_guesture_swipe_down value "1", and the checkbox.
 */
package com.cc.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

import com.cc.launcher.setting.pref.AppSettings;

final class SwipeGestureDialogClickListener
  implements DialogInterface.OnClickListener
{
  private final Context appContext;
  private final CheckBoxPreference swipePref;

  SwipeGestureDialogClickListener(Context context, CheckBoxPreference checkBoxPreference)
  {
    appContext = context;
    swipePref = checkBoxPreference;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    Workspace.swipeDownEnabled = true;
    AppSettings.putString(appContext, "pref_guesture_swipe_down", "1");
    // The checkbox is checked last, after the flag and the stored value are already set.
    swipePref.setChecked(true);
  }
}
