/*
 * Calls the launcher's showWallpaper when run; WallpaperTileClickListener posts it after a delay
 * on each tile click.
 */
package com.cc.launcher;

final class WallpaperTileRunnable implements java.lang.Runnable {

   final WallpaperTileClickListener owner;
   
   WallpaperTileRunnable(WallpaperTileClickListener wallpapertileclicklistener) {
       super();
       owner = wallpapertileclicklistener;
   }

   public final void run() {
       owner.launcher.showWallpaper();
   }
}
