/*
 * Image-loader callback for a desktop ad icon. On success it stores the bitmap in the ad info and
 * hands both to updataFbAdIcon under the same key.
 */
package com.cc.launcher;

import android.graphics.Bitmap;

import com.cc.ad.AdAppPick;
import com.image.loader.BitmapLoadListener;

final class DesktopFbIconLoadCallback implements BitmapLoadListener {

	final Launcher launcher;
	private final String adKey;
	private final AdAppPick adInfo;

	DesktopFbIconLoadCallback(Launcher launcher, String adKey, AdAppPick adInfo) {
		this.launcher = launcher;
		this.adKey = adKey;
		this.adInfo = adInfo;
	}

	/**
	 * On failure nothing is done, so the icon on screen stays as it was.
	 */
	@Override
	public final void onLoadFailed() {
	}

	@Override
	public final void onLoadComplete(Bitmap bitmap) {
		adInfo.icon = bitmap;					
		launcher.updataFbAdIcon(adKey,adInfo);
	}
}
