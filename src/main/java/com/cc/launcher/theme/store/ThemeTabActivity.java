/*
 * Runs the theme store screen: a two-page ViewPager holds an online-themes view and an
 * installed-themes view, and a ThemeTab indicator is kept in step with the pager. onCreate builds
 * both views before initUI, because initUI adds them to the pager list in the order that makes
 * them pages 0 and 1. The activity passes its lifecycle on to the views: onShow and an optional
 * refresh on start, onHide on stop, and onDestroyView on destroy. It also listens for package adds
 * and removals while it is alive. After a theme change, leaving the screen waits for a toast, and
 * onDestroy ends the whole process.
 */
package com.cc.launcher.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.c.a.b;
import com.cc.launcher.R;
import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.theme.store.config.ThemeConfigService;
import com.cc.launcher.util.AppListUtils;
import com.cc.launcher.util.EventLogger;
import com.cc.slidingmenu.PagerViewAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class ThemeTabActivity extends Activity implements OnPageChangeListener{


	private static final String tag = "itop_ThemeTabActivity";
	private static final int THEME_ONLINE_TAB = 0;
	private static final int THEME_INSTALLED_TAB = 1;

	/**
	 * Index of the page now shown, 0 or 1. gotoTab compares against it to skip switching to the
	 * page already shown.
	 */
	private int mCurTabIndex;
	private ThemeTab mThemeTab;
	TabView mThemeOnlineView;
	private TabView mThemeInstalledView;
	private ViewPager mViewPager;
	/**
	 * Backing list for PagerViewAdapter. The order of adding sets each view's page index, so it
	 * must match THEME_ONLINE_TAB and THEME_INSTALLED_TAB.
	 */
	private ArrayList list = new ArrayList();
	/**
	 * When set, the next onStart refreshes both views once and then clears the flag.
	 */
	boolean isNeedUpdate;
	/**
	 * Static, so it outlives this activity. The code here only ever sets it to true and never back
	 * to false.
	 */
	public static boolean isSmallPhone = false;
	private BroadcastReceiver mReceiver;
    String updateText = null;
	public static final String THEME_PACKAGENAME_PREFIX = "com.cc.launcher.theme";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_tab_activity);

		initIsSmallPhone();

		String theme = AppSettings.getCurrentTheme(this);

		mThemeOnlineView = new ThemeOnlineView(this);
		mThemeOnlineView.onInit(savedInstanceState);

		mThemeInstalledView = new ThemeInstalledView(this);
		mThemeInstalledView.setCurrentTheme(theme);
		mThemeInstalledView.onInit(savedInstanceState);
		initUI();
		registerPackageReceiver();
		ThemeConfigService.initialize(this);
		getOverflowMenu();
		EventLogger.logEvent("ThemeStore", "themeStoreOnCreate");
	}

	/**
	 * Uses reflection to force ViewConfiguration's private sHasPermanentMenuKey flag to false, so
	 * the action bar shows its overflow button even on devices with a hardware menu key. A
	 * reflection failure is only printed, and the menu then stays as the platform chose.
	 */
	private void getOverflowMenu() {
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if(menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Estimates the screen diagonal in inches as the pixel diagonal divided by densityDpi, and
	 * marks anything under 4.1 as small. For example, 480x800 at 240 dpi gives sqrt(230400 +
	 * 640000) ≈ 933 px, and 933 / 240 ≈ 3.89 inches, so isSmallPhone becomes true.
	 */
	private void initIsSmallPhone() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm=new DisplayMetrics();
		display.getMetrics(dm);
		int densityDpi = dm.densityDpi;
		int w= display.getWidth();
        int h = display.getHeight();
		float diagonalPixels = (float) Math.sqrt((w * w) + (h * h));
		float screenSize = diagonalPixels / densityDpi;

	   if (screenSize < 4.1f) {
		   isSmallPhone = true;
	   }

	}

    /**
     * Reads the raw theme_config resource into updateText and trims it. The buffer is sized from
     * available() and filled by a single read. On an IOException or an empty read, it returns
     * whatever updateText already held, which is null at first.
     */
    private String initUpdateText() {
        InputStream stream = getResources().openRawResource(R.raw.theme_config);
        try {
            byte[] data = new byte[stream.available()];
            int n = stream.read(data);
            if (n > 0) {
                updateText = new String(data, 0, n).trim();
            }
        } catch (IOException e) {
        } finally {
            try {
                stream.close();
            } catch (IOException e1) {
            }
        }
        return updateText;
    }

	private void initUI() {
	    mThemeTab = (ThemeTab) findViewById(R.id.indicator_layout);
	    mViewPager = (ViewPager) findViewById(R.id.viewpage);

		addOnlineThemeView();
		addInstalledThemeView();

		// The screen opens on the installed tab.
		mCurTabIndex = THEME_INSTALLED_TAB;

		PagerViewAdapter adapter = new PagerViewAdapter(list);
		mViewPager.setAdapter(adapter);
		mViewPager.setCurrentItem(mCurTabIndex);

		mThemeTab.setSelectedTab(mCurTabIndex);
		// The listener is set after setCurrentItem above, so that initial positioning does not
		// call onPageSelected.
		mViewPager.setOnPageChangeListener(this);
	}

	private void addOnlineThemeView() {
		list.add(mThemeOnlineView);
	    mThemeTab.addTab(THEME_ONLINE_TAB, getString(R.string.theme_online_tab_name), new ThemeOnlineTabListener(this));
    }

    private void addInstalledThemeView() {
		list.add(mThemeInstalledView);
		mThemeTab.addTab(THEME_INSTALLED_TAB, getString(R.string.theme_installed_tab_name), new ThemeInstalledTabListener(this));
    }

    private void registerPackageReceiver() {

        mReceiver = new ThemePackageChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        // The package scheme is needed because package broadcasts carry package: data URIs; a
        // filter without it would match none of them. The receiver is unregistered in onDestroy.
        filter.addDataScheme("package");
        registerReceiver(mReceiver, filter);
    }

	public static void startThemeListActivity(Context context) {
		Intent intent = new Intent(context, ThemeTabActivity.class);
		context.startActivity(intent);
    }

	/**
	 * Moves the pager and the indicator together to the given position. It does nothing when that
	 * page is already shown or before initUI has found the pager. When called from onPageSelected
	 * the pager is already on that page, so only the index and the indicator change.
	 */
	protected void gotoTab(int position) {
		if (mCurTabIndex == position) {
			return;
		}
		if (mViewPager != null) {
			mCurTabIndex = position;
			mViewPager.setCurrentItem(mCurTabIndex);
			mThemeTab.setSelectedTab(mCurTabIndex);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.theme_store_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.search_more_themes_item:
				AppListUtils.openThemeSearch(this, "icon pack");
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if(null != mThemeInstalledView) {
			mThemeInstalledView.onShow();
		}

	    if (isNeedUpdate) {
			mThemeOnlineView.refresh();
			mThemeInstalledView.refresh();
	        isNeedUpdate = false;
	    }

		// Logging failures are swallowed so they cannot break the lifecycle.
		try {
			EventLogger.onStart(this);
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		// A view that is not a ThemeInstalledView cannot report a theme change, so back simply
		// closes the screen.
		if(null == mThemeInstalledView
				|| !(mThemeInstalledView instanceof ThemeInstalledView)) {
			finish();
			super.onBackPressed();
			return;
		}

		ThemeInstalledView themeInstalledView = (ThemeInstalledView)mThemeInstalledView;
		// After a theme change, a toast is shown and the activity is finished by DelayedFinishTask
		// after the same 3000 ms, so the back press is not passed on to super.
		if(themeInstalledView.hasThemeChanged()) {
			String tips = getResources().getString(R.string.apply_theme_toast);

			Toast.makeText(getApplicationContext(), tips, 3000).show();

			Handler handler = new Handler();
			handler.postDelayed(new DelayedFinishTask(this), 3000);
			return;
		}

		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		b.b(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(null != mThemeInstalledView) {
			mThemeInstalledView.onHide();
		}
		if(null != mThemeOnlineView) {
			mThemeOnlineView.onHide();
		}
		try {
	  		EventLogger.onStop(this);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		b.a(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(null != mThemeInstalledView) {
			mThemeInstalledView.onDestroyView();
		}
		if(null != mThemeOnlineView) {
			mThemeOnlineView.onDestroyView();
		}
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
		}
		b.c(this);
		// Ends the app's whole process after the views and the receiver are released, so anything
		// placed after this line would never run.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps mCurTabIndex and the indicator in step after a swipe.
		gotoTab(position);

		if(position == THEME_ONLINE_TAB) {
			if(null != mThemeOnlineView &&
					mThemeOnlineView instanceof ThemeOnlineView) {
				Handler handler = new Handler();
				// The online view's refresh is posted to run 100 ms later rather than inside the
				// page-change callback.
				handler.postDelayed(new OnlineRefreshTask(this), 100);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
