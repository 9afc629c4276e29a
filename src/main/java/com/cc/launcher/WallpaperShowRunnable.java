/*
 * Calls the launcher's showWallpaper when run; WallpaperClickListener posts it after a delay.
 */
package com.cc.launcher;

final class WallpaperShowRunnable implements java.lang.Runnable {

   final WallpaperClickListener owner;
   
   WallpaperShowRunnable(WallpaperClickListener wallpaperclicklistener) {
       super();
       owner = wallpaperclicklistener;
   }

   public final void run() {
       owner.launcher.showWallpaper();
   }
}
