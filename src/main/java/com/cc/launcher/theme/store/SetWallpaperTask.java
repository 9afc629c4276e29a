/*
 * Sets the current page's image as the system wallpaper off the main thread, reading the path from
 * the listener's PageInfo. It decodes the file either downsampled to the screen or in full and
 * then scaled, and scales the result to screen height. Afterwards it finishes the pager activity
 * with an "order" of "finish", whether or not a bitmap was set.
 */
package com.cc.launcher.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cc.launcher.theme.store.util.WallpaperStore;
import com.cc.launcher.theme.store.config.AppConfig;
import com.cc.launcher.util.EventLogger;

import java.io.IOException;

final class SetWallpaperTask implements Runnable {
	final SetWallpaperClickListener parent;

	SetWallpaperTask(final SetWallpaperClickListener parent) {
		this.parent = parent;
	}

	/**
	 * Example: a 4000x3000 file on a 1080x1920 screen gives max(4000/1080, 3000/1920) = max(3, 1)
	 * = 3, which the decoder rounds down to 2.
	 */
	private Bitmap decodeSampledBitmap() {
		Bitmap bitmap;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(parent.pageInfo.path, options);
		int width = options.outWidth;
		int height = options.outHeight;
		int ratio = 1;
		if (width > AppConfig.screenWidth || height > AppConfig.screenHeight) {
			ratio = Math.max(width / AppConfig.screenWidth, height / AppConfig.screenHeight);
		}
		options.inSampleSize = ratio;
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(parent.pageInfo.path, options);
		return bitmap;
	}

	@Override
	public final void run() {
		Bitmap wallpaper = null;
		try {
			if (AppConfig.heapThreshold < 1000000L) {
				wallpaper = decodeSampledBitmap();
			} else {
				wallpaper = WallpaperStore.scaleForWallpaper(BitmapFactory.decodeFile(parent.pageInfo.path));
			}
		} catch (final Exception | OutOfMemoryError e) {

			// Any exception or out-of-memory error from the full decode falls back once to the
			// sampled decode. A second failure leaves wallpaper null, and nothing is set.
			try {
				wallpaper = decodeSampledBitmap();
			} catch (final Exception ignored) {
			}
		}

		final WallpaperManager manager = WallpaperManager.getInstance(parent.activity);
		// Requests a wallpaper two screens wide and one screen high.
		manager.suggestDesiredDimensions(AppConfig.screenWidth * 2, AppConfig.screenHeight);
		if (wallpaper != null) {
			try {
				manager.setBitmap(WallpaperViewPagerActivity.scaleBitmap(wallpaper));
			} catch (final IOException ex) {
				ex.printStackTrace();
			}
		}

		Intent intent = new Intent();
		// The "finish" order tells the caller to close as well, just as WallpaperViewPagerActivity
		// forwards it.
		intent.putExtra("order", "finish");
		parent.activity.setResult(Activity.RESULT_OK, intent);
		parent.activity.finish();

		EventLogger.logEvent("iTopPlay", "setWallpaper");
	}
}
