/*
 * Opens the launcher's own settings when run; SettingsTileClickListener posts it after a delay on
 * a tile click.
 */
package com.cc.launcher;

final class SettingsTileRunnable implements java.lang.Runnable {

   final SettingsTileClickListener owner;
   
   SettingsTileRunnable(SettingsTileClickListener settingstileclicklistener) {
       super();
       owner = settingstileclicklistener;
   }

   public final void run() {
       owner.launcher.startSettings();
   }
}
