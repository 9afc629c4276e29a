/*
 * Calls the launcher's openWidgetAction when run; WidgetClickListener posts it after
 * SCALE_ANIMATION_DELAYED.
 */
package com.cc.launcher;

final class WidgetOpenRunnable implements java.lang.Runnable {

   final WidgetClickListener owner;
   
   WidgetOpenRunnable(WidgetClickListener widgetclicklistener) {
       super();
       owner = widgetclicklistener;
   }

   public final void run() {
       owner.launcher.openWidgetAction();
   }
}
