package com.cc.launcher;

final class TeachingViewRunnable implements java.lang.Runnable {

   final Launcher launcher;
   
   TeachingViewRunnable(Launcher launcher0) {
       super();
       launcher = launcher0;
   }

   /**
    * Defers showTeachingView so it can be posted.
    */
   public final void run() {
       launcher.showTeachingView();
   }
}
