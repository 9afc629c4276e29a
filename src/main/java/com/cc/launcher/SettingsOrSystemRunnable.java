/*
 * Runs after the delayed settings click. When mCurOverviewEditMode is 2 or 4, it opens the system
 * settings and logs the event; otherwise it opens the launcher's own settings.
 */
package com.cc.launcher;

import com.cc.launcher.util.EventLogger;
import com.cc.launcher.util.SystemSettingsUtil;

final class SettingsOrSystemRunnable implements java.lang.Runnable {

   final SettingsClickListener owner;
   
   SettingsOrSystemRunnable(SettingsClickListener settingsclicklistener) {
       super();
       owner = settingsclicklistener;
   }

   public final void run() {
       if(owner.launcher.mCurOverviewEditMode == 2 || owner.launcher.mCurOverviewEditMode == 4){
           SystemSettingsUtil.openSystemSettings(owner.launcher);
           EventLogger.logEvent("Launcher","editMode_SYS_setting");
       }else{
           owner.launcher.startSettings();
       }
   }
}
