/*
 * Hosts two swipeable tabs, online and installed locker themes, and keeps the tab strip and the
 * ViewPager on the same page. onCreate builds both TabViews and calls onInit on each, then wires
 * them into the pager and registers for package install and removal broadcasts. Lifecycle calls
 * pass on to the views: onStart shows them, onStop hides them, onActivityResult refreshes the
 * installed list, and onDestroy tears them down before ending the process.
 */
package com.cc.launcher.theme.store;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.c.analytics.AnalyticsTracker;
import com.cc.launcher.R;
import com.cc.launcher.theme.store.config.LockerThemeConfigService;

import java.util.ArrayList;

public class LockerThemeTabActivity extends Activity implements
		ViewPager.OnPageChangeListener {
	/**
	 * When true, the next onStart refreshes both tabs and clears the flag.
	 */
	private boolean isNeedUpdate;
	public static final String THEME_PACKAGENAME_PREFIX = "com.cc.locker.theme";
	public static final String EXTRA_CURRENT_THEME = "EXTRA_CURRENT_THEME";
	private static final String tag = "LockerThemeTabActivity";
	/**
	 * These tab indices match page positions only because the online view is added to the pager
	 * list first.
	 */
	private static final int THEME_ONLINE_TAB = 0;
	private static final int THEME_INSTALLED_TAB = 1;
	// 主题启动界面action
	public static String ITOP_LOCKER_THEME_ACTION = "com.cc.locker.theme.action";
	private ProgressDialog mApplyThemeProgressDialog;
	private ThemeTab mThemeTab;
	private ViewPager mViewPager;
	private int mCurTabIndex;
	private ArrayList list = new ArrayList();
	private BroadcastReceiver mReceiver;
	TabView mThemeInstalledView;
	TabView mThemeOnlineView;

	/**
	 * Must run after addOnlineThemeView so this view lands at index 1, matching
	 * THEME_INSTALLED_TAB.
	 */
	private void addInstalledThemeView() {
		list.add(mThemeInstalledView);
		mThemeTab.addTab(THEME_INSTALLED_TAB,
				getString(R.string.theme_installed_tab_name),
				new InstalledTabListener(this));
	}

	private void addOnlineThemeView() {
		list.add(mThemeOnlineView);
		mThemeTab.addTab(THEME_ONLINE_TAB,
				getString(R.string.theme_online_tab_name),
				new OnlineTabListener(this));
	}

	private void initUI() {
		mThemeTab = (ThemeTab) findViewById(R.id.indicator_layout);
		mViewPager = (ViewPager) findViewById(R.id.viewpage);
		addOnlineThemeView();
		addInstalledThemeView();

		// The activity opens on the installed tab.
		mCurTabIndex = THEME_INSTALLED_TAB;
		mViewPager.setAdapter(new PagerViewAdapter(this, list));
		mViewPager.setCurrentItem(mCurTabIndex);

		mThemeTab.setSelectedTab(mCurTabIndex);
		mViewPager.setOnPageChangeListener(this);
	}

	/**
	 * The package data scheme is needed for PACKAGE_ADDED and PACKAGE_REMOVED to match, since
	 * those broadcasts carry a package URI.
	 */
	private void registerPackageReceiver() {
		mReceiver = new PackageChangeReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
		intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
		intentFilter.addDataScheme("package");
		registerReceiver(mReceiver, intentFilter);
	}

	private void showApplyThemeProgressDialog() {
		mApplyThemeProgressDialog.setMessage(getResources().getString(
				R.string.applying_theme));
		mApplyThemeProgressDialog.show();
	}

	public static void startThemeListActivity(Context context) {
		Intent intent = new Intent(context,
				LockerThemeTabActivity.class);

		context.startActivity(intent);
	}

	protected void gotoTab(int position) {
		// mCurTabIndex is updated before setCurrentItem, so the onPageSelected call that it
		// triggers sees the same index and returns without looping.
		if ((mCurTabIndex != position) && (mViewPager != null)) {
			mCurTabIndex = position;
			mViewPager.setCurrentItem(mCurTabIndex);
			mThemeTab.setSelectedTab(mCurTabIndex);
			// The progress dialog appears only while an online load is running.
			if (LockerOnlineView.isLoading)
				showApplyThemeProgressDialog();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returning activity, whatever its result, reloads the installed list.
		mThemeInstalledView.refresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_tab_activity);
		mApplyThemeProgressDialog = new ProgressDialog(this);
		String currentTheme = null;
		if (getIntent() != null) {
			currentTheme = getIntent().getStringExtra(EXTRA_CURRENT_THEME);
		}
		mThemeOnlineView = new LockerOnlineView(this,
				mApplyThemeProgressDialog);
		// Each view's onInit runs right after construction, so its grid is set up before onStart
		// calls onShow.
		mThemeOnlineView.onInit(savedInstanceState);
		mThemeInstalledView = new LockerInstalledView(this);
		// Set before any load so the installed list marks the theme passed in EXTRA_CURRENT_THEME;
		// a missing extra stores null.
		mThemeInstalledView.setCurrentTheme(currentTheme);
		mThemeInstalledView.onInit(savedInstanceState);
		initUI();
		registerPackageReceiver();
		LockerThemeConfigService.init(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mThemeInstalledView != null) {
			mThemeInstalledView.onDestroyView();
		}
		if (mThemeOnlineView != null) {
			mThemeOnlineView.onDestroyView();
		}
		unregisterReceiver(mReceiver);
		AnalyticsTracker.onDestroy(this);
		// Ending the process after teardown discards all static state, such as the selected
		// package and the loading flag.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Keeps the tab strip in step when the user swipes between pages.
	 */
	public void onPageSelected(int position) {
		gotoTab(position);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (mThemeInstalledView != null) {
			mThemeInstalledView.onShow();
		}
		if (mThemeOnlineView != null) {
			mThemeOnlineView.onShow();
		}
		if (isNeedUpdate) {
			mThemeOnlineView.refresh();
			mThemeInstalledView.refresh();
			isNeedUpdate = false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mThemeInstalledView != null) {
			mThemeInstalledView.onHide();
		}
		if (mThemeOnlineView != null) {
			mThemeOnlineView.onHide();
		}
	}
}
