/*
 * Sidebar section that shows recently used apps in a ViewPager with one page. init picks the
 * source by platform level, with getRecentAppsV21 on Lollipop and later and getRecentApps before,
 * records the package of the first entry and installs a RecentAppsPage with the handler. Each menu
 * open starts a new RecentAppsLoadTask, and closing the menu cancels and forgets it.
 */
package com.cc.slidingmenu;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.cc.launcher.R;
import com.cc.launcher.common.FontHelper;
import com.cc.launcher.util.AppListUtils;

import java.util.ArrayList;

public class RecentAppsContainerView extends BaseContainer {

	private ViewPager pager;
	private PagerViewAdapter pagerAdapter;
	private ArrayList pages;
	Context context;
	ArrayList recentApps;
	RecentAppsPage recentAppsPage;
	/**
	 * Package of the first recent entry; it stays null when the list is empty.
	 */
	String packageName;

	private boolean fullScreen;

	@Override
	public final void onMenuOpened() {
		super.onMenuOpened();
		loadTask = new RecentAppsLoadTask(this);
		loadTask.execute();
	}

	@Override
	public final void onMenuClosed() {
		super.onMenuClosed();
		if (loadTask != null) {
			// cancel(true) interrupts a running load so it does not update the view after the menu
			// closes.
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	private RecentAppsLoadTask loadTask;

	private Handler handler;

	/**
	 * fullScreen and handler are set before init because init reads fullScreen and passes the
	 * handler to the page; the attribute constructor leaves them false and null.
	 */
	public RecentAppsContainerView(Context context, Handler handler,
			boolean fullScreen) {
		super(context);
		this.handler = handler;
		this.fullScreen = fullScreen;
		init(context);
	}

	public RecentAppsContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.sidingmenu_recentapps_viewpager, this);

		TextView titleText = (TextView) findViewById(R.id.text_title);
		// When not full screen, only the title's left padding changes, to the not-full-screen
		// margin.
		if (!fullScreen && titleText != null) {
			titleText.setPadding(
					(int) (this.context.getResources()
							.getDimension(R.dimen.sidebar_menu_margin_not_full_screen)),
					titleText.getPaddingTop(), titleText.getPaddingRight(),
					titleText.getPaddingBottom());
		}

		pager = (ViewPager) findViewById(R.id.recentapps_viewpager);
		Typeface typeFace = FontHelper.getTypeface(this.context);
		
		if (typeFace != null) {
			int style = FontHelper.getTypefaceStyle(this.context);
			((TextView) findViewById(R.id.text_title)).setTypeface(typeFace,
					style);
		}

		if (pages == null) {
			pages = new ArrayList();
		}
		pages.clear();

		// Lollipop and later use the separate V21 lookup; both branches give a list whose entries
		// are read as ResolveInfo.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			recentApps = AppListUtils.getRecentAppsV21(context);
		else 
			recentApps = AppListUtils.getRecentApps(context);
		
		// Only the first entry is read, and only when the list is not empty.
		if (recentApps.size() > 0) {
			packageName = ((ResolveInfo) recentApps.get(0)).activityInfo.packageName;
		}

		pages = new ArrayList();
		recentAppsPage = new RecentAppsPage(context, recentApps,
				handler);
		pages.add(recentAppsPage);

		pagerAdapter = new PagerViewAdapter(pages);
		pager.setAdapter(pagerAdapter);
	}
}
