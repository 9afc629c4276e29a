/*
 * Starts the cleanup routine in CleanupWidgetHelper for the launcher whenever it is run or posted.
 */
package com.cc.launcher;

import com.cc.cleanupwidget.CleanupWidgetHelper;

final class CleanupWidgetRunnable implements java.lang.Runnable {

   final Launcher launcher;
   
   CleanupWidgetRunnable(Launcher launcher) {
       super();
       this.launcher = launcher;
   }

   public final void run() {
       CleanupWidgetHelper.startCleanup(launcher);
   }
}
