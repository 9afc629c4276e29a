/*
 * Shows the launcher's teaching view when run, so the call can be posted for later.
 */
package com.cc.launcher;

final class TeachingViewRunnable implements java.lang.Runnable {

   final Launcher launcher;
   
   TeachingViewRunnable(Launcher launcher) {
       super();
       this.launcher = launcher;
   }

   public final void run() {
       launcher.showTeachingView();
   }
}
