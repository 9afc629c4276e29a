/*
 * Takes a screenshot of the launcher with its wallpaper. It starts HidenActivity and crops the
 * decor view's drawing cache below the top of the visible frame. It then cuts the wallpaper slice
 * for the current workspace page, draws the screen over it and saves the result to
 * ScreenshotPaths.getSavePath(). On an exception it clears ScreenShotService's capture flags. In
 * both cases it then broadcasts the progress-bar dismiss action.
 */
package com.cc.launcher;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.cc.itopscreenshot.HidenActivity;
import com.cc.itopscreenshot.util.ScreenshotSaver;
import com.cc.itopscreenshot.util.ScreenshotPaths;
import com.cc.itopscreenshot.service.ScreenShotService;

final class ScreenshotRunnable implements Runnable {

	   final Launcher launcher;
	   
	   ScreenshotRunnable(Launcher launcher) {
	       super();
	       this.launcher = launcher;
	   }

	   public final void run() {
	       Intent intent = new Intent(launcher, HidenActivity.class);
	       launcher.startActivity(intent);
	       try{
	           
	           launcher.getWindow().getDecorView().setDrawingCacheEnabled(true);
	           Bitmap drawingCache = launcher.getWindow().getDecorView().getDrawingCache();
	           Rect rect = new Rect();
	           launcher.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
	           int top = rect.top;
	           // Cropping from top drops the rows above the visible frame; with a 1920-pixel cache
	           // and a top of 50, the image is 1870 pixels high.
	           Bitmap screen = Bitmap.createBitmap(drawingCache, 0, top, drawingCache.getWidth(), drawingCache.getHeight() - top);
	           
	           Bitmap wallpaper = ((BitmapDrawable)WallpaperManager.getInstance(launcher).getDrawable()).getBitmap();
	           
	           // wallpaper offset per workspace page (integer division)
	           float pageOffset = (wallpaper.getWidth() - screen.getWidth()) / (launcher.mWorkspace.getScreenCount() - 1);
	           
	           int height = screen.getHeight();
	           // If the screen is taller than the wallpaper, the slice height is cut to the
	           // wallpaper rows left below top.
	           if (screen.getHeight() > wallpaper.getHeight())
	              height = wallpaper.getHeight() - top;
	           
	           // The slice's x is pageOffset times the current page. With a 2160-wide wallpaper, a
	           // 1080-wide screen and 5 pages, the offset is 1080 / 4 = 270, so page 2 starts at x
	           // 540.
	           Bitmap wallpaperPart = Bitmap.createBitmap(wallpaper, (int)(pageOffset * launcher.getCurrentWorkspaceScreen()), top,
	                   screen.getWidth(), height);
	           
	           // draw the screen content centered over the visible wallpaper part
	           Bitmap merged;
	           if (wallpaperPart == null) {
	               merged = null;
	           } else {
	               int width = wallpaperPart.getWidth();
	               int partHeight = wallpaperPart.getHeight();
	               int screenWidth = screen.getWidth();
	               int screenHeight = screen.getHeight();
	               merged = Bitmap.createBitmap(width, partHeight, Bitmap.Config.ARGB_8888);
	               Canvas canvas = new Canvas(merged);
	               canvas.drawBitmap(wallpaperPart, 0.0F, 0.0F, null);
	               // Half the size difference on each side centres the screen; with equal sizes it
	               // is drawn at 0, 0.
	               canvas.drawBitmap(screen, (width - screenWidth) / 2, (partHeight - screenHeight) / 2, null);
	               canvas.save(Canvas.ALL_SAVE_FLAG);
	               canvas.restore();
	           }
	           
	           new ScreenshotSaver();
	           ScreenshotSaver.saveBitmap(merged, ScreenshotPaths.getSavePath());
	           
	           launcher.getWindow().getDecorView().setDrawingCacheEnabled(false);
	       }catch(Exception e){
	           ScreenShotService.isCapturing = false;
	           ScreenShotService.isRunning = false;
	           e.printStackTrace();
	       }
	       launcher.sendBroadcast(new Intent("com.cc.itopscreenshot.ACTION_PROGRESSBAR_DISMISS"));
	   }
	}
