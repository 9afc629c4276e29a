/*
 * On the dialog's button, reads rows and columns from the two number pickers, applies them to the
 * settings profile, stores them through AppSettings, and shows them as the folder-grid summary.
 */
package com.cc.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.cc.launcher.setting.pref.AppSettings;

final class FolderGridDialogClickListener
  implements DialogInterface.OnClickListener
{
  final LauncherSetting settings;
  private final NumberPicker rowsPicker;
  private final NumberPicker columnsPicker;
  private final Activity activity;

  FolderGridDialogClickListener(LauncherSetting launcherSetting, NumberPicker rowsPicker, NumberPicker columnsPicker, Activity activity)
  {
    settings = launcherSetting;
    this.rowsPicker = rowsPicker;
    this.columnsPicker = columnsPicker;
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    settings.profile.folderNumRows = rowsPicker.getValue();
    settings.profile.folderNumColumns = columnsPicker.getValue();
    AppSettings.setFolderRows(activity, rowsPicker.getValue());
    AppSettings.setFolderColumns(activity, columnsPicker.getValue());
    // The summary lists rows first, so 4 rows and 5 columns show as "4 x 5".
    settings.folderGridPref.setSummary(settings.profile.folderNumRows + " x " + settings.profile.folderNumColumns);
  }
}
