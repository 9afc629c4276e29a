/*
 * Handles a click in the backup dialog: it saves a backup under the name typed in the text field,
 * through BackupUtils.
 */
package com.cc.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.cc.launcher.util.BackupUtils;
import com.cc.launcher.util.FileUtils;

import java.io.IOException;

final class BackupDialogClickListener
  implements DialogInterface.OnClickListener
{
  private final Context appContext;
  private final EditText pathInput;

  BackupDialogClickListener(Context context, EditText editText)
  {
    appContext = context;
    pathInput = editText;
  }

  /**
   * The which argument is not read, so any dialog button using this listener starts a backup.
   */
  public void onClick(DialogInterface dialog, int which)
  {
    try
    {
      // The + "" turns the Editable into a String. On any failure an error toast is shown and the
      // file of that name is deleted from the backup directory, so no partial backup stays behind.
      BackupUtils.backup(appContext, pathInput.getText() + "");
    }
    catch (IOException e)
    {
      Toast.makeText(appContext, appContext.getString(R.string.pref_error), Toast.LENGTH_SHORT).show();
      // The path deleted is the backup directory, a '/', then the typed name, the same name that
      // was passed to backup.
      BackupUtils.deleteFile(FileUtils.getBackupDir() + "/" + pathInput.getText());
    }
    catch (Exception e)
    {
      Toast.makeText(appContext, appContext.getString(R.string.pref_error), Toast.LENGTH_SHORT).show();
      BackupUtils.deleteFile(FileUtils.getBackupDir() + "/" + pathInput.getText());
    }
  }
}
