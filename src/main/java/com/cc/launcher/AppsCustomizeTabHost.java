/*
 * Drives the app drawer as a TabHost. onFinishInflate wires up the menu spinner, the search
 * button, the tab widget, the paged content pane, the ruler and the swipe search, and then adds
 * the tabs. Tabs are a visible APPS tab, hidden WIDGETS and NEWWIDGETS tabs, and one tab per
 * drawer group read from a setting. Each tab change goes through onTabChanged, which acts on the
 * one-shot pendingTabAction code. The drawer enter and exit callbacks keep the transitioning and
 * overviewMode flags; these decide touch interception, and they make deferOrUpdate hold a content
 * reset until the next enter. Menu item ids 300 to 306 from onFinishInflate are dispatched in
 * onMenuItemClick.
 */
package com.cc.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.util.AppListUtils;
import com.cc.launcher.util.EventLogger;
import com.cc.launcher.setting.pref.DrawerSortingPrefActivity;
import com.cc.launcher.widget.DrawerAdapter;
import com.cc.launcher.widget.ItemClickListener;
import com.cc.launcher.widget.MenuItem;
import com.cc.launcher.widget.RulerView;
import com.cc.launcher.widget.SimpleSpinner;
import com.kk.liblauncher.swipesearch.view.DrawerSearchView;
import com.kk.liblauncher.swipesearch.view.SearchDrawerListener;
import com.kk.liblauncher.swipesearch.view.SwipeSearchLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab host of the app drawer, holding the apps pane, the group tabs, the drawer menu and the
 * swipe search.
 */
public class AppsCustomizeTabHost extends TabHost implements TabHost.OnTabChangeListener, PagedListener,
		InsetsListener, ItemClickListener, SearchDrawerListener {
	private final LayoutInflater inflater;

	AppsCustomizePagedView contentPane;
	View background;
	RulerView rulerView;
	ViewGroup tabWidgetContainer;
	HorizontalScrollView tabsScrollView;
	ViewGroup tabsContainer;
	FrameLayout animationBuffer;
	SimpleSpinner menuButton;
	
	private LinearLayout contentLayout;

	/**
	 * Run by onMeasure right after it gives the tab widget a new width.
	 */
	private Runnable remeasureTask;
	/**
	 * Set by onEnterDrawer and cleared by onExitDrawer; while it is set, deferOrUpdate postpones
	 * the reset, and together with overviewMode it makes this view intercept all touches.
	 */
	private boolean transitioning;
	private boolean overviewMode;
	/**
	 * Set by deferOrUpdate during a transition; the next onEnterDrawer runs the reset and clears
	 * it.
	 */
	private boolean pendingReset;
	private SwipeSearchLayout searchLayout;
	DrawerSearchView searchView;
	/**
	 * One-shot code read by onTabChanged: 102 posts a TabSwitchTask, 103 scrolls the tab strip,
	 * and any other value shows the tab's group. onTabChanged sets it back to 101 after each
	 * change, so a value set before a tab selection applies to that change only.
	 */
	protected int pendingTabAction = 101;

	private final Rect insets = new Rect();

	/**
	 * Column count handed to the search view.
	 */
	private int searchStyle = 4;
	/**
	 * Holds copies in the swipe-search model type, filled by setAppInfos and handed to the search
	 * view by initSearch.
	 */
	public List appInfos = new ArrayList();
	Context context;

	public AppsCustomizeTabHost(Context context) {
		this(context, null);
	}

	public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		remeasureTask = new TabHostLayoutRunnable(this);
	}

	/**
	 * Any tag other than the three fixed ones, group tags included, maps to Applications; for
	 * example a group tag "g1" gives Applications.
	 */
	public static AppsPageType tabModeForTag(String tag) {
		return tag.equals("APPS") ? AppsPageType.Applications
				: tag.equals("WIDGETS") ? AppsPageType.Widgets
						: tag.equals("NEWWIDGETS") ? AppsPageType.NewWidgets
								: AppsPageType.Applications;
	}

	/**
	 * Every tab shares one TabContentAdapter. The group setting is split on ";" and read in runs
	 * of four fields: tag, label and a visibility flag ("0" hides it), with the fourth field
	 * unused here. For example "g1;Games;1;a;g2;Tools;0;b" gives 8 fields, so two tabs: g1 shown
	 * and g2 hidden. A field count that is not a multiple of four adds no group tabs.
	 */
	private void addTabs(ViewGroup tabWidgetContainer, AppsCustomizePagedView contentPane) {
		TabContentAdapter tabContentAdapter = new TabContentAdapter(this, contentPane);
		String appsTabLabel = getContext().getString(R.string.all_apps_button_label);
		TextView indicator1 = (TextView) inflater.inflate(R.layout.tab_widget_indicator,
				tabWidgetContainer, false);
		indicator1.setText(appsTabLabel);
		indicator1.setContentDescription(appsTabLabel);
		addTab(newTabSpec("APPS").setIndicator(indicator1).setContent(tabContentAdapter));

		String widgetsTabLabel = getContext().getString(R.string.widgets_tab_label);
		TextView indicator2 = (TextView) inflater.inflate(R.layout.tab_widget_indicator,
				tabWidgetContainer, false);
		indicator2.setText(widgetsTabLabel);
		indicator2.setContentDescription(widgetsTabLabel);
		indicator2.setVisibility(View.GONE);

		addTab(newTabSpec("WIDGETS").setIndicator(indicator2).setContent(tabContentAdapter));
		// The NEWWIDGETS tab reuses the apps label, but its indicator is hidden like the WIDGETS
		// one.
		final String widgetsTabLabel2 = getContext().getString(R.string.all_apps_button_label);
		indicator2 = (TextView) inflater.inflate(R.layout.tab_widget_indicator, tabWidgetContainer,
				false);
		indicator2.setText(widgetsTabLabel2);
		indicator2.setContentDescription(widgetsTabLabel2);
		indicator2.setVisibility(View.GONE);
		addTab(newTabSpec("NEWWIDGETS").setIndicator(indicator2).setContent(tabContentAdapter));
		// Becomes true as soon as any group tab is visible.
		boolean visible = false;
		String[] tabGroupInfo = AppSettings.getDrawerGroups(context).split(";");
		int length = tabGroupInfo.length;
		// 多个分组
		if (length % 4 == 0) {
			for (int i = 0; i < length; i += 4) {
				String tabLabel = tabGroupInfo[i + 1];
				TextView indicator = (TextView) inflater.inflate(R.layout.tab_widget_indicator,
						tabWidgetContainer, false);
				indicator.setText(tabLabel);
				indicator.setContentDescription(tabLabel);
				if (TextUtils.equals(tabGroupInfo[i + 2], "0")) {// hide
					// is
					// "0"
					indicator.setVisibility(View.GONE);
				} else {
					visible = true;
				}
				addTab(newTabSpec(tabGroupInfo[i]).setIndicator(indicator).setContent(
						tabContentAdapter));
			}
		}
		// TabHost ignores a selection of the tab that is already current, so passing through
		// WIDGETS makes the return to APPS a real change that refreshes its selected state.
		if (visible) {
			// restore tab indicator selector after reset tabs.
			tabWidgetContainer.getChildAt(0).setBackgroundResource(
					R.drawable.tab_widget_indicator_selector);
			setCurrentTabByTag("WIDGETS");
			setCurrentTabByTag("APPS");
		} else {
			// With no visible group, the lone APPS indicator gets no background, so it shows no
			// selection highlight.
			tabWidgetContainer.getChildAt(0).setBackgroundResource(0);
		}
	}

	/**
	 * Applies the visibility to the parent's children that come before this view in child order,
	 * skipping children that are GONE and the launcher's overview panel. Children after this view
	 * are left untouched.
	 */
	private void setOtherChildrenVisibility(int visibility) {
		ViewGroup parent = (ViewGroup) getParent();
		if (parent == null) {
			return;
		}
		// retrieve the overview panel, which keeps its visibility
		View overviewPanelButton = ((Launcher) getContext()).getOverviewPanel();

		// set the other children below this view
		int childCount = parent.getChildCount();
		// Verify post-condition of this fast z-order algorithm
		if (isChildrenDrawingOrderEnabled()) {
			throw new RuntimeException("Failed; can't get z-order of views");
		}
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			if (child == this) {
				break;
			}
			if (child.getVisibility() != View.GONE && child != overviewPanelButton) {
				child.setVisibility(visibility);
			}
		}
	}

	// Loads the pages around the current one and gives the pane the focus.
	final void focusCurrentPage() {
		contentPane.loadAdjacentPages(contentPane.getCurrentPage());
		contentPane.requestFocus();
	}

	/**
	 * The reverse of tabModeForTag; a type other than the three known ones gives "APPS".
	 */
	public static String tagForMode(AppsPageType type) {
		return type == AppsPageType.Applications ? "APPS" : type == AppsPageType.Widgets ? "WIDGETS"
				: type == AppsPageType.NewWidgets ? "NEWWIDGETS" : "APPS";
	}

	final void applyMode(AppsPageType type) {
		contentPane.setContentType(type);
	}

	/**
	 * Looks up the background view lazily. The alpha is applied after the colour, on the drawable
	 * that setBackgroundColor leaves on the view.
	 */
	final void updateBackground() {
		if (background == null) {
			background = findViewById(R.id.apps_customize_bg);
		}
		if (background != null) {
			int backGroundColor = AppSettings.getDrawerBgColor(context);
			background.setBackgroundColor(backGroundColor);
			int backAlpha = AppSettings.getDrawerBgAlpha(context);
			background.getBackground().setAlpha(backAlpha);
		}
	}

	@Override
	public final void onPageProgress(float fraction) {
	}

	final void setRulerVisibility(int visibility) {
		if (rulerView != null) {
			rulerView.setVisibility(visibility);
		}
	}

	@Override
	public final void onWorkspaceSwitch(Launcher launcher, boolean down) {
		// On the down switch with hardware acceleration, the drawer is given a hardware layer and
		// the layer is built at once, and any build failure is ignored; onExitDrawer removes the
		// layer when it animates.
		if (down && isHardwareAccelerated()) {
			setLayerType(LAYER_TYPE_HARDWARE, null);
			try {
				buildLayer();
			} catch (Exception e) {
			}
		}
		launcher.dismissWorkspaceCling(null);
	}

	@Override
	public final void onEnterDrawer(Launcher launcher, boolean animate, boolean overview) {
		this.contentPane.onEnterDrawer(launcher, animate, overview);
		transitioning = true;
		overviewMode = overview;
		if (overview) {
			setOtherChildrenVisibility(View.VISIBLE);
		} else {
			contentLayout.setVisibility(View.VISIBLE);
			contentPane.loadAssociatedPages(contentPane.getCurrentPage(), true);
		}
		if (pendingReset) {
			contentPane.reset();
			pendingReset = false;
		}
	}

	/**
	 * Does nothing when the pane already has this type. The listener is detached while the tab is
	 * selected, so onTabChanged does not post a second TabSwitchTask for the same switch.
	 */
	final void switchToMode(AppsPageType type) {
		updateBackground();
		if (contentPane.getContentType() != type) {
			setOnTabChangedListener(null);
			applyMode(type);
			setCurrentTabByTag(tagForMode(type));
			setOnTabChangedListener(this);

			contentPane.onContentTypeChanged();
		}
	}

	@Override
	public final void onMenuItemClick(com.cc.launcher.widget.MenuItem item) {
		PackageManager mgt = null;
		boolean manageDetail = false;
		switch (item.id) {
		case 301: // manage apps
			String kantongSettingsActivityStr = "android.settings.MANAGE_ALL_APPLICATIONS_SETTINGS";
			String manageApp = null;
			// At SDK level 9 and above the all-applications settings action is used; below it the
			// older action is used.
			if (Build.VERSION.SDK_INT >= 9) {
				manageApp = kantongSettingsActivityStr;
			} else {
				manageApp = "android.settings.MANAGE_APPLICATIONS_SETTINGS";
			}
			// On this brand the explicit settings component is tried first, and only when it
			// resolves to at least one activity; otherwise the generic action is used.
			if ("Xiaomi".equals(Build.BRAND)) {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName("com.android.settings",
						"com.android.settings.applications.ManageApplicationsActivity"));
				mgt = getContext().getPackageManager();
				List<ResolveInfo> list = mgt.queryIntentActivities(intent, 0);
				if (list.size() <= 0) {
					manageDetail = false;
				} else {
					manageDetail = true;
				}
				final Intent pendingIntent = manageDetail ? intent : new Intent(manageApp);
				try {
					this.context.startActivity(pendingIntent);
				} catch (Exception e) {
				}
			} else {
				final Intent pendingIntent2 = new Intent(manageApp);
				try {
					this.context.startActivity(pendingIntent2);
				} catch (Exception e) {
				}
			}
			try {
				EventLogger.logEvent("DrawerMenu", "manageApps");
			} catch (Exception e) {
			}
			break;
		case 300: // market
			Intent intent = new Intent(Intent.ACTION_MAIN)
					.addCategory(Intent.CATEGORY_APP_MARKET);
			try {
				this.context.startActivity(intent);
			} catch (Exception e) {
			}
			try {
				EventLogger.logEvent("DrawerMenu", "market");
			} catch (Exception e) {
			}
			break;
		case 304: // launcher settings
			LauncherSetting.startSetting(context);
			try {
				EventLogger.logEvent("DrawerMenu", "itopSetting");
			} catch (Exception e) {
			}
			break;
		case 305: // sorting
			DrawerSortingPrefActivity.launch(context);
			try {
				EventLogger.logEvent("DrawerMenu", "sort");
			} catch (Exception e) {
			}
			break;
		case 302: // 推出新建文件夹选择页面
			// Without the premium key the purchase page opens. When the drawer slide orientation
			// equals entry 3 of the orientation values, only a tip toast is shown; otherwise the
			// app picker starts with request code 34.
			if (context instanceof Launcher) {
				String pkgname = "com.itop.launcher.prokey";// 市场收费版的包名，写死
				String key = "com.itop.launcher.PREMIUN_KEY";
				boolean key_ret = AppListUtils.isKeyInstalled(context, pkgname, key);
				if (!key_ret) {
					AppListUtils.openPurchasePage(context);// 跳转到付费页面。
				} else {
					String mOrientation = AppSettings.getDrawerSlideOrientation(context);
					String[] orientationEntries = context.getResources().getStringArray(
							R.array.pref_drawer_slide_orientation_values);
					if (TextUtils.equals(mOrientation, orientationEntries[3])) {
						Toast.makeText(context, R.string.tip_drawer_list_newfolder_tips,
								Toast.LENGTH_SHORT).show();
					} else {
						EventLogger.logEvent("AppsCustomizeTabHost", "Add Folder");
						ChoseAppsActivity.startForResult((Launcher) context, new ArrayList<String>(), "",
								context.getString(R.string.select_drawer_folder_apps_title),
								34);
					}
				}
			}
			try {
				EventLogger.logEvent("DrawerMenu", "newFolder");
			} catch (Exception e) {
			}
			break;
		case 306: // add group
			if (context instanceof Launcher) {
				if (!(AppListUtils.isKeyInstalled(context, "com.itop.launcher.prokey",// 市场收费版的包名，写死
						"com.itop.launcher.PREMIUN_KEY"))) {
					AppListUtils.openPurchasePage(context); // 跳到付费页面
				} else {
					AppsDrawerGroupsActivity.startAddGroup(context);// 跳转到选择应用程序以添加分组
				}
			}
			try {
				EventLogger.logEvent("DrawerMenu", "AddGroup");
			} catch (Exception e) {
			}
			break;
		case 303: // hide apps
			Context context = this.context;
			// A locked hide list with a saved pattern opens the unlock activity with request code
			// 1101; a locked list with no saved pattern, or an unlocked one, opens the hidden apps
			// directly.
			if (AppSettings.isHideAppsLocked(context)) {
					String savePattern = AppSettings.getHideAppsPattern(context);
					if (savePattern == null || savePattern.isEmpty()) {
						openHideApps();
						} else {
						((Launcher) context).startActivityByName("com.cc.launcher.locker.UnlockPatternActivity", 1101);
					}
				} else {
					openHideApps();
				}
			try {
				EventLogger.logEvent("DrawerMenu", "hideApp");
			} catch (Exception e) {
			}
			break;

		}
	}

	/**
	 * Replaces the whole list with one copy per app, converted to the swipe-search model type;
	 * each element is cast to AppInfo.
	 */
	public final void setAppInfos(ArrayList appInfos) {
		this.appInfos.clear();
		com.kk.liblauncher.swipesearch.model.AppInfo tempAppInfo;
		for (AppInfo appInfo : (ArrayList<AppInfo>) appInfos) {
			tempAppInfo = new com.kk.liblauncher.swipesearch.model.AppInfo();
			appInfo.copyTo(tempAppInfo);
			this.appInfos.add(tempAppInfo);
		}
	}

	@Override
	public final void onInsetsChanged(Rect insets) {
		this.insets.set(insets);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
		lp.topMargin = insets.top;
		lp.bottomMargin = insets.bottom;
		lp.leftMargin = insets.left;
		lp.rightMargin = insets.right;
		contentLayout.setLayoutParams(lp);
	}

	/**
	 * Called outside a drawer transition, it resets the pane at once; during one, the reset waits
	 * for the next onEnterDrawer.
	 */
	final void deferOrUpdate() {
		if (transitioning) {
			pendingReset = true;
		} else {
			contentPane.reset();
		}
	}

	@Override
	public final void onExitDrawer(Launcher launcher, boolean animate, boolean overview) {
		contentPane.onExitDrawer(launcher, animate, overview);
		transitioning = false;
		if (animate) {
			setLayerType(LAYER_TYPE_NONE, null);
		}
		if (!overview) {
			contentPane.onDrawerOpened();
			contentPane.loadAdjacentPages(contentPane.getCurrentPage());
			setOtherChildrenVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The button shows only on the apps page, and there only on page 0 or in a vertical drawer;
	 * for example, page 2 of a horizontal drawer hides it. Hiding it also clears the pane's
	 * menuVisible flag.
	 */
	public final void updateMenuButton(AppsPageType page) {
		boolean applicationsPage = page == AppsPageType.Applications;
		boolean menuShow = applicationsPage
				&& (contentPane.getCurrentPage() == 0 || AppSettings.isDrawerVertical(context));
		if (menuButton != null) {
			if (menuShow) {
				menuButton.setVisibility(View.VISIBLE);
			} else {
				menuButton.setVisibility(View.GONE);
				contentPane.menuVisible = false;
			}
		}
	}

	/**
	 * Clears the tabs and their indicator views and adds all tabs again, so group changes in the
	 * settings take effect.
	 */
	final void rebuildTabs() {
		// On the first call the tab widget is only looked up; on later calls the existing tabs are
		// cleared first, so tabs are never added twice.
		if (tabWidgetContainer == null) {
			tabWidgetContainer = getTabWidget();
		} else {
			clearAllTabs();
		}

		if (contentPane == null) {
			contentPane = (AppsCustomizePagedView) findViewById(R.id.apps_customize_pane_content);
		}

		addTabs(tabWidgetContainer, contentPane);
	}

	/**
	 * Selects a tab without firing onTabChanged.
	 */
	public final void selectTabForMode(AppsPageType type) {
		setOnTabChangedListener(null);
		setCurrentTabByTag(tagForMode(type));
		setOnTabChangedListener(this);
	}

	/**
	 * Acts only while this view is visible; the content stays invisible while the hidden-apps
	 * screen is showing.
	 */
	public final void refreshVisibility() {
		if (getVisibility() == View.VISIBLE) {
			if (HideAppsShowActivity.isShowing) {// 隐藏应用页面在前台。
				contentLayout.setVisibility(View.INVISIBLE);
			} else {
				contentLayout.setVisibility(View.VISIBLE);
			}
			contentPane.loadAssociatedPages(contentPane.getCurrentPage(), true);
			contentPane.loadAdjacentPages(contentPane.getCurrentPage());
		}
	}

	@Override
	public final View getContentView() {
		return contentLayout;
	}

	/**
	 * The apps page shows the tab container, its tabs hidden when the setting says so (the search
	 * and menu buttons stay); the widget pages hide the container. Page types other than the three
	 * known ones leave it unchanged.
	 */
	public final void updateTabsVisibility(AppsPageType page) {
		if (page == AppsPageType.Applications) {
			final boolean hideTabs = AppSettings.isDrawerTabsHidden(context);
			tabsContainer.setVisibility(View.VISIBLE);
			tabsScrollView.setVisibility(hideTabs ? View.INVISIBLE : View.VISIBLE);
			return;
		} else if (AppsPageType.Widgets != page && AppsPageType.NewWidgets != page) {
			return;
		}
		tabsContainer.setVisibility(View.GONE);
	}

	public final void showContent() {
		contentLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Switches the ruler, not the menu: the ruler shows only for drawer style 0 in a vertical
	 * drawer, and never on the widget pages.
	 */
	final void updateMenuVisibility(AppsPageType page) {
		boolean show = (AppSettings.getDrawerStyle(context) == 0 && AppSettings.isDrawerVertical(context));
		show = show && page != AppsPageType.Widgets && page != AppsPageType.NewWidgets;
		if (show) {
			setRulerVisibility(View.VISIBLE);
		} else {
			setRulerVisibility(View.GONE);
		}
	}

	public final void hideContent() {
		contentLayout.setVisibility(View.GONE);
		contentPane.onHide();
	}

	/**
	 * Only the apps page allows swipe search.
	 */
	public final void setSearchEnabled(AppsPageType page) {
		boolean showSearchBar = page == AppsPageType.Applications;
		if (searchLayout != null) {
			searchLayout.setEnabled(showSearchBar);
		}
	}

	/**
	 * While this view is not visible its children cannot take focus, so key navigation cannot
	 * reach a hidden drawer.
	 */
	@Override
	public int getDescendantFocusability() {
		final int visibility = getVisibility();
		return visibility != View.VISIBLE ? ViewGroup.FOCUS_BLOCK_DESCENDANTS : super
				.getDescendantFocusability();
	}

	final boolean isAnimating() {
		return this.transitioning;
	}

	public final void refreshMenu() {
		if (menuButton != null) {
			menuButton.toggleDropdown(menuButton);
		}
	}

	/**
	 * Hides the content before the hidden-apps activity starts with request code 1001;
	 * refreshVisibility shows it again once that screen is gone.
	 */
	public final void openHideApps() {
		contentLayout.setVisibility(View.INVISIBLE);
		((Launcher) context).startHideAppsShowActivity(1001);
	}

	final RulerView getRulerView() {
		return rulerView;
	}

	@Override
	public final void initSearch() {
		searchLayout.reset();
		searchView = new DrawerSearchView(context, null);
		((ViewGroup) searchLayout.getParent()).addView(searchView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		searchView.setNumColumns(searchStyle);
		searchView.initialize(contentPane, contentPane, (ViewGroup) searchLayout.getParent(),
				appInfos);
		ArrayList<com.kk.liblauncher.swipesearch.model.AppInfo> appInfos = new ArrayList<com.kk.liblauncher.swipesearch.model.AppInfo>();
		SearchHelper helper = new SearchHelper(context);
		List<AppInfo> appInfoList = new ArrayList<AppInfo>();
		if (contentPane.apps != null && contentPane.apps.size() > 0) {
			appInfoList.addAll(contentPane.apps);
		} 
		if (appInfoList.size() > 0) {
			helper.prepare(appInfoList);
			List<AppInfo> appInfoList2 = new ArrayList<AppInfo>();
			appInfoList2.addAll(appInfoList);
			appInfoList.clear();
			appInfoList.addAll(helper.sort(appInfoList2, context));
			// at most eight suggestions
			for (int i = 0; i < appInfoList.size(); i++) {
				com.kk.liblauncher.swipesearch.model.AppInfo tempAppInfo = new com.kk.liblauncher.swipesearch.model.AppInfo();
				appInfoList.get(i).copyTo(tempAppInfo);
				appInfos.add(tempAppInfo);
				// The break comes after the eighth item (index 7) has been added.
				if (i >= 7) {
					break;
				}
			}
		}
		searchView.setSearchResults(appInfos);

		searchView.show();
	}

	/**
	 * With no search view created yet, the search counts as ready.
	 */
	final boolean isSearchReady() {
		return searchView == null ? true : searchView.isShowingEmptyState();
	}

	final void hideSearchView() {
		if (searchView != null && searchView.getVisibility() == View.VISIBLE) {
			searchView.collapse();
		}
	}

	/**
	 * setup() must run before any tab is added. The content type's NotFoundException is thrown
	 * when the tab widget or the content pane is missing.
	 */
	@Override
	protected void onFinishInflate() {
		// Setup the tab host
		setup();
		Resources r = getResources();
		SimpleSpinner menuButton = (SimpleSpinner) findViewById(R.id.draw_menu_button);
		List<MenuItem> items = new ArrayList<MenuItem>();
		items.add(new MenuItem(305, r
				.getString(R.string.menu_apps_style_sorting)));
		items.add(new MenuItem(303, r.getString(R.string.menu_hide_app)));
		items.add(new MenuItem(304, r.getString(R.string.menu_itop_setting)));
		items.add(new MenuItem(300, r.getString(R.string.menu_play_store)));
		items.add(new MenuItem(301, r
				.getString(R.string.menu_manage_app)));
		items.add(new MenuItem(302, r.getString(R.string.menu_create_folder)));
		items.add(new MenuItem(306, r.getString(R.string.add_group)));
		DrawerAdapter adapter = new DrawerAdapter(context, items);
		menuButton.setAdapter(adapter);
		menuButton.setItemListener(this);
		this.menuButton = menuButton;

		ViewGroup tabsContainer = (ViewGroup) findViewById(R.id.tabs_container);
		ImageView searchButton = (ImageView) tabsContainer.findViewById(R.id.search_button);
		searchButton.setOnClickListener(new SearchClickListener(this));

		// Setup the tab host content
		TabWidget tabWidgetContainer = getTabWidget();
		final AppsCustomizePagedView appContentPane = (AppsCustomizePagedView) findViewById(R.id.apps_customize_pane_content);

		this.tabWidgetContainer = tabWidgetContainer;
		tabsScrollView = (HorizontalScrollView) findViewById(R.id.tabs_horizontal_scrollview);
		this.tabsContainer = tabsContainer;
		this.contentPane = appContentPane;
		animationBuffer = (FrameLayout) findViewById(R.id.animation_buffer);
		contentLayout = (LinearLayout) findViewById(R.id.apps_customize_content);
		// Setup the tabs
		if ((tabWidgetContainer == null) || (appContentPane == null)) {
			throw new Resources.NotFoundException();
		}
		menuButton.popup.setOnDismissListener(new PopupDismissListener(appContentPane, menuButton));
		rulerView = (RulerView) findViewById(R.id.ruler_view);
		rulerView.setListener(appContentPane);
		addTabs(tabWidgetContainer, appContentPane);

		// The listener is attached after addTabs, so the selections made while adding tabs here do
		// not reach onTabChanged; in rebuildTabs the listener is already attached and they do.
		setOnTabChangedListener(this);

		// Setup key listener on tabs
		TabKeyListener tabKeyListener = new TabKeyListener();
		// Only the last tab view and the market button get the tab key listener.
		View view = tabWidgetContainer.getChildTabViewAt(tabWidgetContainer.getTabCount() - 1);
		view.setOnKeyListener(tabKeyListener);
		View viewById = findViewById(R.id.market_button);
		viewById.setOnKeyListener(tabKeyListener);

		// Setup swipe search
		searchLayout = (SwipeSearchLayout) findViewById(R.id.swipe_search);
		searchLayout.setEnabled(true);
		searchLayout.setSearchListener(this);

		tabsContainer.setAlpha(0f);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// During a transition in overview mode every touch is taken from the children.
		return transitioning && overviewMode ? true : super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// A width that is not a fixed positive size (match or wrap, or zero) is replaced by the
		// page content width and measured again. For example, a width of -1 with content 960
		// becomes 960, and on later passes 960 > 0 skips this path.
		final boolean remeasureWidthRequired = tabWidgetContainer.getLayoutParams().width <= 0;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (remeasureWidthRequired) {
			int pageContentWidth = contentPane.getPageContentWidth();
			if (pageContentWidth > 0
					&& tabWidgetContainer.getLayoutParams().width != pageContentWidth) {
				tabWidgetContainer.getLayoutParams().width = pageContentWidth;
				remeasureTask.run();
			}

			// Update the must have width and height of the container for tabs
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public void onTabChanged(String tabId) {
		// Every tab change sets the launcher's flag to reset all indicators.
		Launcher.isAllResetIndicator = true;
		final AppsPageType type = tabModeForTag(tabId);
		if (pendingTabAction == 102 || !Launcher.isHaveDrawerGroups) {
			final int duration = getResources().getInteger(R.integer.config_tabTransitionDuration);
			post(new TabSwitchTask(this, type, duration));
		} else if (pendingTabAction == 103) {
			// scroll the tab strip to the current tab
			if (tabsScrollView == null) {
				tabsScrollView = (HorizontalScrollView) findViewById(R.id.tabs_horizontal_scrollview);
			}
			if (tabsScrollView != null) {
				View tabView = getCurrentTabView();
				if (tabView != null) {
					// Scrolls so that one tab width shows before the current tab; for example, a
					// tab at left 300 that is 100 wide scrolls to 200.
					int length = tabView.getLeft() - tabView.getWidth();
					tabsScrollView.scrollTo(length, 0);
				}
			}
		} else {
			Object object = contentPane.getChildAt(contentPane.getCurrentPage());
			if (!(object instanceof DrawerPage)) {
				// Nothing to do here
			} else {
				// APPS, or a tag with no matching entry in the pane's tabs, shows group 0;
				// otherwise the first tab whose tag matches gives the group id.
				int group = 0;
				if (!TextUtils.equals(tabId, "APPS")) {
					for (TabInfo tab : contentPane.tabs) {
						if (!TextUtils.equals(tabId, tab.tag)) {
							continue;
						}
						group = tab.groupId;
						break;
					}
				}
				contentPane.showGroup(group);
				contentPane.currentTabTag = tabId;
			}
		}
		pendingTabAction = 101;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Outside an overview transition, touches above the content pane's bottom edge are
		// consumed; for example, y 500 with the bottom at 1200 returns true without further
		// handling.
		return transitioning && overviewMode ? super.onTouchEvent(ev)
				: ev.getY() < contentPane.getBottom() ? true : super.onTouchEvent(ev);
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		// The menu popup is dismissed whenever this view stops being visible.
		if (visibility != View.VISIBLE && menuButton != null) {
			menuButton.dismissPopup();
		}
		super.onVisibilityChanged(changedView, visibility);
	}
}
