/*
 * Sidebar section that lists favorite apps in a ViewPager with one page. init builds the list
 * once: loadFavoriteApps takes the stored component string or builds one from usage history or
 * dock shortcuts, then the apps are looked up, the pager height is picked from their count and a
 * FavoriteAppsPage is installed. Each menu open, or a startLoading call from BaseActivity after
 * new favorites are saved, runs a FavoriteAppsLoadTask, and closing the menu cancels the current
 * task. previousComponentList is a snapshot of componentList taken during init.
 */
package com.cc.slidingmenu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.launcher.ApplicationItem;
import com.cc.launcher.FavoritesTable;
import com.cc.launcher.LauncherModel;
import com.cc.launcher.R;
import com.cc.launcher.ShortcutInfo;
import com.cc.launcher.common.AppUsageTracker;
import com.cc.launcher.common.FontHelper;
import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.util.AppListUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAppContainerView extends BaseContainer {

	private ViewPager pager;
	private PagerViewAdapter pagerAdapter;
	private ArrayList pages;
	Context context;
	/**
	 * When built here, entries are flattened component names each followed by ";", for example
	 * "com.a/.Main;com.b/.Home;".
	 */
	String componentList = "";
	String previousComponentList;
	ArrayList favoriteApps;

	private boolean fullScreen;

	FavoriteAppsPage favoritePage;

	@Override
	public final void onMenuOpened() {
		super.onMenuOpened();
		startLoading();
	}

	@Override
	public final void onMenuClosed() {
		super.onMenuClosed();
		// Cancelling with interrupt stops the load task from updating the view after the menu
		// closes.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	private FavoriteAppsLoadTask loadTask;

	private Handler handler;

	/**
	 * The handler is passed to the favorites page; the attribute constructor leaves it null and
	 * fullScreen false.
	 */
	public FavoriteAppContainerView(Context context, Handler handler,
			boolean fullScreen) {
		super(context);
		this.handler = handler;
		this.fullScreen = fullScreen;
		init(context);
	}

	public FavoriteAppContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.sidingmenu_recentapps_viewpager, this);

		TextView titleText = (TextView) findViewById(R.id.text_title);
		titleText.setText(R.string.sidebar_favorite_app_title);
		// When not full screen, the title is indented by the not-full-screen margin on the left
		// only.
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

		// This must run before the snapshot and the lookup below, since both read componentList.
		loadFavoriteApps();
		previousComponentList = componentList;

		favoriteApps = AppListUtils.getAppsFromComponents(this.context, componentList);
		pages = new ArrayList();
		
		// More than four apps picks the taller height; for example, 5 apps use
		// sidebar_itoptools_list_height and 4 use sidebar_list_height.
		setPagerHeight(favoriteApps.size() > 4);
		
		favoritePage = new FavoriteAppsPage(this.context, favoriteApps, componentList,
				handler);
		pages.add(favoritePage);

		pagerAdapter = new PagerViewAdapter(pages);
		pager.setAdapter(pagerAdapter);
	}

	/**
	 * true selects sidebar_itoptools_list_height and false selects sidebar_list_height; the
	 * pager's other layout parameters are kept.
	 */
	void setPagerHeight(boolean hasItoptools) {
		LinearLayout.LayoutParams lp = (LayoutParams) pager.getLayoutParams();
		if (hasItoptools) {
			lp.height = getResources().getDimensionPixelOffset(R.dimen.sidebar_itoptools_list_height);
		} else {
			lp.height = getResources().getDimensionPixelOffset(R.dimen.sidebar_list_height);
		}
		pager.setLayoutParams(lp);
	}

	/**
	 * The stored setting wins; only a null or empty value causes up to four entries to be chosen
	 * from usage history, or from dock shortcuts when none qualify.
	 */
	final void loadFavoriteApps() {
		componentList = AppSettings.getFavoriteApps(context);

		// If componentList is empty, load top 4 most used apps to componentList
		if (componentList == null || componentList.isEmpty()) {
			List<String> usedComponents = AppUsageTracker
					.getInstance(context).getUsedComponents();

			String excludedPackages = AppSettings.getExcludedPackages(context);
			String excludedComponents = AppSettings.getExcludedComponents(context);

			StringBuffer strBuffer = new StringBuffer();

			// The loop walks the usage list from its end toward its start. For example, with [A,
			// B, "", C, D, E] and C excluded, it accepts E, D, B, A and stops at four, giving
			// "E;D;B;A;".
			int favCount = 0, i = usedComponents.size() - 1;
			for (; i >= 0 && favCount != 4; i--) {
				if (!usedComponents.get(i).isEmpty()) {
					ComponentName cn = ComponentName
							.unflattenFromString(usedComponents.get(i));

					// A component is skipped when its package or flattened name, each followed by
					// ";", appears in the semicolon-joined exclusion strings.
					if (!(excludedPackages.contains(cn.getPackageName() + ";")
							|| excludedComponents.contains(cn 
							.flattenToString() + ";"))) {

						strBuffer.append(usedComponents.get(i)).append(";");
						favCount++;
					}
				}
			}

			// If there's no history of top apps, load apps from launcher
			if (favCount == 0) {
				for (i = 0; i < LauncherModel.workspaceItems.size()
						&& favCount != 4; i++) {
					ApplicationItem item = LauncherModel.workspaceItems.get(i);
					if (item instanceof ShortcutInfo) {
						ShortcutInfo shortcutInfo = (ShortcutInfo) item;

						if (shortcutInfo.container == FavoritesTable.CONTAINER_DOCK) {
							Intent cIntent = shortcutInfo.intent;
							ComponentName cn = cIntent.getComponent();
							if (cn != null) {
								strBuffer.append(cn.flattenToString()).append(
										";");
								favCount++;
							}
						}
					}
				}
			}

			// When nothing was found, componentList keeps the stored null or empty value.
			if (favCount != 0)
				componentList = strBuffer.toString();
		}
	}

	/**
	 * The task reference is kept so onMenuClosed can cancel it; each call starts a new task.
	 */
	public final void startLoading() {
		loadTask = new FavoriteAppsLoadTask(this);
		loadTask.execute();
	}

}
