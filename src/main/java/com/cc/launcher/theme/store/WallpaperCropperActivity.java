package com.cc.launcher.theme.store;

import android.app.Activity;

/**
 * Target of the crop intent built in WallpaperLocalView; it declares no behaviour of its own.
 */
public class WallpaperCropperActivity extends Activity {
}
