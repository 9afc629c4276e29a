/*
 * Hosts the online and local wallpaper views as two pages of a ViewPager and keeps the tab strip
 * and swipes in step through gotoTab. It forwards activity results and the start, stop and destroy
 * events to both views, and starts WpaperConfigService once the UI is built. On destroy it kills
 * its own process.
 */
package com.cc.launcher.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.c.a.b;
import com.cc.launcher.R;
import com.cc.launcher.config.PagerViewAdapter;
import com.cc.launcher.theme.store.util.WallpaperStore;
import com.cc.launcher.theme.store.config.WpaperConfigService;

import java.util.ArrayList;

/**
 * Activity with an online and a local wallpaper tab.
 */
public class WallpaperTabActivity extends Activity implements ViewPager.OnPageChangeListener {
	public final static String EXTRA_CURRENT_THEME = "EXTRA_CURRENT_THEME";
	public final static String THEME_PACKAGENAME_PREFIX = "com.cc.launcher.theme";
	private final static int THEME_ONLINE_TAB = 0;
	private final static int THEME_INSTALLED_TAB = 1;

	private ThemeTab mThemeTab;
	private ViewPager mViewPager;

	/**
	 * Pages in tab order, handed to PagerViewAdapter.
	 */
	private ArrayList list = new ArrayList();
	private TabView mWallpaperOnlineView;
	private TabView mWallpaperLocalView;

	private int mCurTabIndex;
	private boolean isNeedUpdate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The store is initialized first, before super.onCreate and before either view's onInit.
		WallpaperStore.initStore();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_wallpaper_activity);

		mWallpaperOnlineView = new WallpaperOnLineView(this);
		mWallpaperOnlineView.onInit(savedInstanceState);

		mWallpaperLocalView = new WallpaperLocalView(this);
		mWallpaperLocalView.onInit(savedInstanceState);

		initUI();

		WpaperConfigService.start(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both views receive every result, so each one has to check the request code itself.
		mWallpaperOnlineView.onActivityResult(requestCode, resultCode, data);
		mWallpaperLocalView.onActivityResult(requestCode, resultCode, data);
	}

	private void initUI() {
		mThemeTab = (ThemeTab) findViewById(R.id.indicator_layout);

		mViewPager = (ViewPager) findViewById(R.id.viewpage);

		// The order of adding fixes the page indexes: online at 0 and local at 1, matching the tab
		// constants that the click listeners pass to gotoTab.
		addOnlineThemeView();
		addInstalledThemeView();

		// Set Default tab index
		mCurTabIndex = THEME_ONLINE_TAB;

		PagerViewAdapter mPagerAdapter = new PagerViewAdapter(list);
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setCurrentItem(mCurTabIndex);
		mThemeTab.setSelectedTab(mCurTabIndex);

		mViewPager.setOnPageChangeListener(this);
	}

	private void addInstalledThemeView() {
		list.add(mWallpaperLocalView);
		mThemeTab.addTab(THEME_INSTALLED_TAB, getString(R.string.play_wallpaper_tab_local),
				new LocalTabClickListener(this));
	}

	private void addOnlineThemeView() {
		list.add(mWallpaperOnlineView);
		mThemeTab.addTab(THEME_ONLINE_TAB, getString(R.string.play_wallpaper_tab_online),
				new OnlineTabClickListener(this));
	}

	protected void gotoTab(int index) {
		// The same-index check ends the loop: setCurrentItem fires onPageSelected, which calls
		// gotoTab again with the index that is now current and returns.
		if (mCurTabIndex != index && mViewPager != null) {
			mCurTabIndex = index;
			mViewPager.setCurrentItem(mCurTabIndex);
			mThemeTab.setSelectedTab(mCurTabIndex);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		gotoTab(arg0);
	}

	@Override
	protected void onStart() {
		super.onStart();

		if (mWallpaperLocalView != null) {
			mWallpaperLocalView.onShow();
		}
		if (mWallpaperOnlineView != null) {
			mWallpaperOnlineView.onShow();
		}

		// Refreshes both views once when isNeedUpdate is set, then clears the flag.
		if (isNeedUpdate) {
			mWallpaperOnlineView.refresh();
			mWallpaperLocalView.refresh();
			isNeedUpdate = false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (mWallpaperLocalView != null) {
			mWallpaperLocalView.onHide();
		}

		if (mWallpaperOnlineView != null) {
			mWallpaperOnlineView.onHide();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		b.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		b.a(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mWallpaperLocalView != null) {
			mWallpaperLocalView.onDestroyView();
		}

		if (mWallpaperOnlineView != null) {
			mWallpaperOnlineView.onDestroyView();
		}

		b.c(this);

		// Killing the process after cleanup also ends anything else running in this process.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
