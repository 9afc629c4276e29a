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

  SwipeGestureDialogClickListener(Context paramContext, CheckBoxPreference paramCheckBoxPreference)
  {
    appContext = paramContext;
    swipePref = paramCheckBoxPreference;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The runtime flag, the stored "1" and the checkbox are set together so all three agree.
    Workspace.swipeDownEnabled = true;
    AppSettings.putString(appContext, "pref_guesture_swipe_down", "1");
    swipePref.setChecked(true);
  }
}
