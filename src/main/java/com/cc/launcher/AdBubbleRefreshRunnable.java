/*
 * Refreshes one bubble's icon through LauncherModel, using the application context of the launcher
 * held by the owning AdClickListener.
 */
package com.cc.launcher;

final class AdBubbleRefreshRunnable implements java.lang.Runnable {

   final AdClickListener owner;
   private final BubbleTextView bubble;
   
   AdBubbleRefreshRunnable(AdClickListener adclicklistener, BubbleTextView bubbletextview) {
       super();
       owner = adclicklistener;
       bubble = bubbletextview;
   }

   public final void run() {
       LauncherModel.refreshIcon(bubble, owner.launcher.getApplicationContext());
   }
}
