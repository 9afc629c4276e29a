/*
 * A full-screen pager for previewing a wallpaper and applying or cropping it. The launch intent
 * picks the mode: a "fileName" extra gives local mode over the stored wallpaper list; otherwise a
 * serializable "wallpaper_data" extra gives online mode with a single page. The listeners and the
 * pager adapter read mViewPager, mFileList, mWallpaperData and mHasWallpaperData directly. A
 * "finish" order returned from cropping is passed on to this activity's caller.
 */
package com.cc.launcher.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.cc.launcher.R;
import com.cc.launcher.theme.store.model.WallpaperInfo;
import com.cc.launcher.theme.store.util.WallpaperStore;
import com.cc.launcher.theme.store.config.AppConfig;

import java.util.List;

public class WallpaperViewPagerActivity extends Activity {
	ViewPager mViewPager;
	private Button mSetButton;
	private ImageView mBackButton;
	private ImageView mCropButton;
	List mFileList;
	WallpaperInfo mWallpaperData;
	/**
	 * True means online mode with one page from mWallpaperData; false means the pages come from
	 * mFileList.
	 */
	boolean mHasWallpaperData = false;

	private View.OnClickListener mSetListener = new SetWallpaperClickListener(this);
	private View.OnClickListener mBackListener = new CloseClickListener(this);
	private View.OnClickListener mCropListener = new CropClickListener(this);

	public static Bitmap scaleBitmap(Bitmap wallpaper) {
		// Scales to screen height while keeping the aspect ratio: a 2000x3000 bitmap on a
		// 1920-high screen gives s = 1.5625 and a 1280x1920 result.
		float s = (float) wallpaper.getHeight() / AppConfig.screenHeight;
		wallpaper = Bitmap.createScaledBitmap(wallpaper,
				(int) (wallpaper.getWidth() / s),
				(int) (wallpaper.getHeight() / s), false);
		return wallpaper;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the crop request, code 1, is examined. A "finish" order closes this activity and
		// passes the same result on.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			if (data != null) {
				if (data.getStringExtra("order") != null) {
					if (data.getStringExtra("order").equals("finish")) {
						Intent intent = new Intent();
						intent.putExtra("order", "finish");
						setResult(RESULT_OK, intent);
						finish();
					}
				}
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.c.a.b.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.c.a.b.a(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_wallpaper_viewpager_activity);

		int item = Integer.MAX_VALUE;
		String fileName = getIntent().getStringExtra("fileName");
		if (fileName != null) {
			mFileList = WallpaperStore.listWallpapers();
			for (int i = 0; i < mFileList.size(); i++) {
				String wallpaper = (String) mFileList.get(i);
				// Strips the directory and extension, so "/a/b/sea.jpg" becomes "sea".
				wallpaper = wallpaper.substring(wallpaper.lastIndexOf("/") + 1, wallpaper.lastIndexOf("."));

				if (wallpaper.equals(fileName)) {
					// The loop does not break, so the last matching entry wins.
					item = i;
				}
			}

			mHasWallpaperData = false;
		} else {
			mWallpaperData = (WallpaperInfo) getIntent().getSerializableExtra("wallpaper_data");
			if (mWallpaperData != null) {
				mHasWallpaperData = true;
				item = 1;
				showLoading(true);
			}
		}
		// An unmatched name, or an intent with neither extra, falls back to page 0 and shows a
		// toast.
		if (item == Integer.MAX_VALUE) {
			Toast.makeText(WallpaperViewPagerActivity.this, "wallpaper is no found", Toast.LENGTH_LONG).show();
			item = 0;
		}

		mBackButton = (ImageView) findViewById(R.id.back);
		mCropButton = (ImageView) findViewById(R.id.cropper);
		mViewPager = (ViewPager) findViewById(R.id.viewpage);
		mSetButton = (Button) findViewById(R.id.wallpaperset);

		SamplePagerAdapter mAdapter = new SamplePagerAdapter(this);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setCurrentItem(item);

		mSetButton.setOnClickListener(mSetListener);
		mBackButton.setOnClickListener(mBackListener);
		mCropButton.setOnClickListener(mCropListener);

		// Tapping the loading overlay rebuilds the pages through RefreshClickListener.
		findViewById(R.id.watting).setOnClickListener(new RefreshClickListener(this, mAdapter));
	}

	void showLoading(boolean show) {
		// The watting view is the loading overlay shown during saves and while a wallpaper is
		// being set.
		final View progress = findViewById(R.id.watting);
		progress.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public final void showNetworkUnavailable() {
		Toast.makeText(WallpaperViewPagerActivity.this,
				R.string.network_unavailable, Toast.LENGTH_SHORT).show();
	}
}
