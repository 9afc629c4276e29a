package com.cc.launcher;

import android.app.AlertDialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetHostView;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cc.launcher.common.AppUsageTracker;
import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.stamp.StampManager;
import com.cc.slidingmenu.BaseActivity;
import com.welrovan.themestore.ThemeStoreActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * The home screen: the desktop pages and the dock with the saved items, the edit-mode bar, and
 * the sidebar of BaseActivity.
 */
public class Launcher extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    public static final int SCALE_ANIMATION_DELAYED = 200;
    private static final int DEFAULT_SCREEN_COUNT = 3;
    private static final int DOCK_SIZE = 5;
    private static final int APPWIDGET_HOST_ID = 1024;
    private static final int REQUEST_PICK_APPWIDGET = 9;
    private static final String LOCALE_CONFIG_FILE = "launcher.preferences";
    static final String THEME_STORE_ACTIVITY = ThemeStoreActivity.class.getName();
    static final String APP_PICKS_ACTIVITY = "com.cc.ad.AdAppRecommendActivity";
    private static final String PREF_TEACHING_SHOWN = "pref_teaching_shown";

    static boolean isEnableDown;
    static boolean isGoogleNow;
    public static boolean isShowTeachingView;
    static LocaleConfiguration sLocaleConfiguration;
    /** The screen's full size, for the sidebar's layout. */
    public static Point realSize;

    IconCache mIconCache;
    LauncherModel mModel;
    DragLayer mDragLayer;
    Workspace mWorkspace;
    CellLayout mHotseat;
    private View mOverviewPanel;
    private TextView mHomeButton;
    private TextView mHomeLabel;
    private View mTeachingView;
    LauncherAppWidgetHost mAppWidgetHost;
    int mCurOverviewEditMode;
    boolean mNeedRestart;
    Runnable mBuildLayersRunnable;
    final Handler mGAEveryDayHandler = new Handler();
    final Runnable mGAEveryDayRunnable = new ResearchDailyRunnable(this);
    public Refreshable mGoogleNowLauncher;
    AlertDialog googleNowNotifyAlertDialog;
    boolean isShowGoogleNowNotifyDialog;

    public Launcher() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realSize = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(realSize);
        // The status bar options, the icon style and the sidebar over other apps take effect at the start.
        if (AppSettings.isStatusBarHidden(this)) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (AppSettings.isStatusBarTransparent(this)) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        isCircle = AppSettings.isCircleStyle(this);
        LauncherSetting.showSidebarEverywhere(this);
        setContentView(R.layout.launcher);
        mIconCache = new IconCache(this);
        mModel = new LauncherModel(this, mIconCache);
        mDragLayer = (DragLayer) findViewById(R.id.drag_layer);
        mWorkspace = (Workspace) findViewById(R.id.workspace);
        mHotseat = (CellLayout) findViewById(R.id.hotseat);
        mHotseat.setGridSize(DOCK_SIZE, 1);
        mWorkspace.setOnLongClickListener(this);
        mGoogleNowLauncher = new GoogleNowLauncher(this);
        findViewById(R.id.search_bar).setOnClickListener(this);
        setupOverviewPanel();

        mModel.refresh();
        bindItems();
        setupDrawer();
        mWorkspaceDecorationHelper = new StampManager(this);
        registerAppActionReceiver();
        registerPackageRemovedReceiver();

        mBuildLayersRunnable = new Runnable() {
            @Override
            public void run() {
                if (mWorkspace.isAttachedToWindow()) {
                    mWorkspace.buildLayer();
                }
            }
        };
        mWorkspace.getViewTreeObserver().addOnDrawListener(new WorkspaceDrawListener(this));
        mWorkspace.postDelayed(new EnableDownRunnable(), 1000);
        new LocaleConfigLoadTask(this).execute();
        mGAEveryDayHandler.post(mGAEveryDayRunnable);
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(PREF_TEACHING_SHOWN, false)) {
            mWorkspace.postDelayed(new TeachingViewRunnable(this), 1000);
        }
    }

    private void setupOverviewPanel() {
        mOverviewPanel = findViewById(R.id.overview_panel);
        HomeTouchListener touchListener = new HomeTouchListener(this);
        int[] buttons = {R.id.wallpaper_button, R.id.widget_button, R.id.settings_button, R.id.itop_settings_button};
        for (int id : buttons) {
            findViewById(id).setOnTouchListener(touchListener);
        }
        findViewById(R.id.wallpaper_button).setOnClickListener(new WallpaperClickListener(this));
        findViewById(R.id.widget_button).setOnClickListener(new WidgetClickListener(this));
        findViewById(R.id.settings_button).setOnClickListener(new SettingsClickListener(this));
        findViewById(R.id.settings_button).setOnLongClickListener(new EditModeLongClickListener(this));
        findViewById(R.id.itop_settings_button).setOnClickListener(new SettingsTileClickListener(this));
        mHomeButton = (TextView) findViewById(R.id.home_button);
        mHomeLabel = (TextView) findViewById(R.id.home_label);
        mHomeButton.setOnClickListener(new SelectHomeClickListener(this, mHomeLabel));
    }

    /** Shows the saved desktop and dock items at their cells. */
    void bindItems() {
        int screens = DEFAULT_SCREEN_COUNT;
        for (ApplicationItem item : mModel.workspaceItems) {
            if (item.container == FavoritesTable.CONTAINER_DESKTOP) {
                screens = Math.max(screens, (int) item.screen + 1);
            }
        }
        mWorkspace.removeAllViews();
        mHotseat.removeAllViews();
        for (int i = 0; i < screens; i++) {
            mWorkspace.addView(new CellLayout(this, null));
        }
        for (ApplicationItem item : mModel.workspaceItems) {
            View view = createItemView(item);
            if (item.container == FavoritesTable.CONTAINER_DOCK) {
                mHotseat.addViewToCell(view, item.cellX, 0, 1, 1);
            } else {
                mWorkspace.getPageAt((int) item.screen).addViewToCell(view, item.cellX, item.cellY, item.spanX, item.spanY);
            }
        }
        mWorkspace.setCurrentPage(AppSettings.getHomeScreen(this));
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ShortcutInfo) {
            startActivitySafely(((ShortcutInfo) tag).intent);
        } else if (tag instanceof FolderInfo && v instanceof FolderIcon) {
            openFolder((FolderIcon) v);
        } else if (v.getId() == R.id.search_bar) {
            mGoogleNowLauncher.perform();
        }
    }

    /**
     * A long press on the desktop runs the action chosen for it, else opens the edit mode; on an
     * item, its menu, unless the desktop layout is locked.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v.getTag() instanceof ApplicationItem) {
            if (!AppSettings.isDesktopLocked(this)) {
                mWorkspace.showItemMenu(v);
                mWorkspace.startItemDrag(v);
            }
            return true;
        }
        if (v == mWorkspace && !mWorkspace.isInOverview()) {
            if (!mWorkspace.runGestureAction("pref_gesture_long_press")) {
                showEditMode(true);
            }
            return true;
        }
        return false;
    }

    void showEditMode(boolean show) {
        mCurOverviewEditMode = show ? 1 : 0;
        mWorkspace.setState(show ? WorkspaceState.OVERVIEW : WorkspaceState.NORMAL);
        mOverviewPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        onPageChanged(mWorkspace.getCurrentPage());
    }

    /** The home button is selected while the page shown is the home page. */
    void onPageChanged(int page) {
        if (mHomeButton != null) {
            boolean home = page == AppSettings.getHomeScreen(this);
            mHomeButton.setSelected(home);
            mHomeLabel.setVisibility(home && mCurOverviewEditMode != 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Starts an app, counting it for the daily report; says so when it can't be started. */
    boolean startActivitySafely(Intent intent) {
        if (!ActivityStarter.startActivitySafely(this, intent)) {
            return false;
        }
        if (intent.getComponent() != null) {
            AppUsageTracker.getInstance(this).addUse(intent.getComponent());
            String app = intent.getComponent().getPackageName() + ";";
            com.cc.launcher.setting.prefs.AppSettings.setOpenAppTimes(this,
                    com.cc.launcher.setting.prefs.AppSettings.getOpenAppTimes(this) + 1);
            String opened = com.cc.launcher.setting.prefs.AppSettings.getOpenedApps(this);
            if (!(";" + opened).contains(";" + app)) {
                com.cc.launcher.setting.prefs.AppSettings.setOpenedApps(this, opened + app);
                com.cc.launcher.setting.prefs.AppSettings.setOpenAppNumber(this,
                        com.cc.launcher.setting.prefs.AppSettings.getOpenAppNumber(this) + 1);
            }
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Home pressed while the launcher shows runs the action chosen for it, if any.
        if (Intent.ACTION_MAIN.equals(intent.getAction())
                && !(hasWindowFocus() && mWorkspace.runGestureAction("pref_gesture_home"))) {
            mWorkspace.post(new MainActionRunnable(this, intent));
        }
    }

    /** Home pressed while the launcher shows: leave the edit mode and the sidebar, go to the home page. */
    void mainActionEvent(Intent intent) {
        if (mWorkspace.isInOverview()) {
            showEditMode(false);
        }
        getSlidingMenu().showContent();
        mWorkspace.runWhenReady(new Runnable() {
            @Override
            public void run() {
                mWorkspace.setCurrentPage(AppSettings.getHomeScreen(Launcher.this));
            }
        });
    }

    @Override
    public void onBackPressed() {
        mWorkspaceDecorationHelper.finishIfNeeded();
        if (mOpenFolder != null) {
            closeFolder();
        } else if (mAppsCustomizeTabHost.getVisibility() == View.VISIBLE) {
            if (mAppsCustomizeTabHost.searchView != null
                    && mAppsCustomizeTabHost.searchView.getVisibility() == View.VISIBLE) {
                mAppsCustomizeTabHost.hideSearchView();
            } else {
                hideAllApps(true);
            }
        } else if (getSlidingMenu().isMenuShowing()) {
            getSlidingMenu().showContent();
        } else if (mWorkspace.isInOverview()) {
            showEditMode(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isGoogleNow = false;
        if (sLayoutChanged) {
            sLayoutChanged = false;
            mWorkspace.post(new WorkspaceSyncRunnable(mWorkspace));
        }
        if (sShowScreenManager) {
            sShowScreenManager = false;
            showEditMode(true);
        }
        mAppsCustomizeTabHost.refreshVisibility();
        if (mNeedRestart) {
            mWorkspace.postDelayed(new KillProcessRunnable(this), 500);
        }
        if (isHideLauncherView) {
            isHideLauncherView = false;
            mLauncherView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        getAppWidgetHost().startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getAppWidgetHost().stopListening();
    }

    @Override
    protected void onDestroy() {
        mGAEveryDayHandler.removeCallbacks(mGAEveryDayRunnable);
        unregisterAppActionReceiver();
        unregisterReceiver(mPackageRemovedReceiver);
        super.onDestroy();
    }

    /** The gesture action that ends the other apps' background processes. */
    public void cleanMemory() {
        mWorkspace.post(new CleanupWidgetRunnable(this));
    }

    public void showWallpaper() {
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), getString(R.string.chooser_wallpaper)));
    }

    /** The drawer's widget tab, from which a long press puts a widget on the desktop. */
    void openWidgetAction() {
        showAllApps(true, AppsPageType.Widgets, true);
    }

    /** The system's widget list; the widget picked goes on the page shown. */
    void pickWidgetInLowSdk() {
        Intent pick = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getAppWidgetHost().allocateAppWidgetId());
        startActivityForResult(pick, REQUEST_PICK_APPWIDGET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_APPWIDGET && resultCode != RESULT_OK && data != null) {
            new AppWidgetDeleteThread(this, "deleteAppWidgetId", data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)).start();
        }
        int appWidgetId = data == null ? -1 : data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        if (appWidgetId != -1 && (requestCode == REQUEST_CREATE_APPWIDGET || requestCode == REQUEST_BIND_APPWIDGET)) {
            if (resultCode != RESULT_OK) {
                new AppWidgetDeleteThread(this, "deleteAppWidgetId", appWidgetId).start();
            } else if (requestCode == REQUEST_BIND_APPWIDGET) {
                configureOrAddAppWidget(appWidgetId);
            } else {
                mWorkspace.post(new AddWidgetRunnable(this, appWidgetId,
                        getAppWidgetHost().createView(this, appWidgetId, mPendingAddWidgetInfo), 0));
            }
        } else if (requestCode == REQUEST_PICK_APPWIDGET && resultCode == RESULT_OK && appWidgetId != -1) {
            addPickedAppWidget(appWidgetId);
        } else if (requestCode == REQUEST_HIDE_APPS && resultCode == RESULT_OK) {
            AppSettings.setHiddenApps(this, data.getStringExtra(ChoseAppsActivity.EXTRA_APPS));
            refreshAllAppsView();
        } else if (requestCode == REQUEST_UNLOCK_HIDE_APPS && resultCode == RESULT_OK) {
            mAppsCustomizeTabHost.openHideApps();
        } else if (requestCode == REQUEST_DRAWER_FOLDER_APPS && resultCode == RESULT_OK) {
            java.util.ArrayList<android.content.ComponentName> apps = new java.util.ArrayList<android.content.ComponentName>();
            for (String app : com.cc.launcher.util.AppListUtils.parseAppList(data.getStringExtra(ChoseAppsActivity.EXTRA_APPS))) {
                apps.add(android.content.ComponentName.unflattenFromString(app));
            }
            sendBroadcast(new Intent("com.cc.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT").putParcelableArrayListExtra("intent_key_apps", apps)
                    .putExtra("intent_key_title", getString(R.string.menu_create_folder)));
        } else if (requestCode == REQUEST_FAVORITE_APPS && resultCode == RESULT_OK) {
            AppSettings.setFavoriteApps(this, data.getStringExtra(ChoseAppsActivity.EXTRA_APPS));
        } else if ((requestCode == REQUEST_GUEST_MODE_ON || requestCode == REQUEST_GUEST_MODE_OFF) && resultCode == RESULT_OK) {
            AppSettings.setGuestModePasswordUnlock(this, requestCode == REQUEST_GUEST_MODE_ON);
            refreshAllAppsView();
        } else if (requestCode == REQUEST_PICK_STAMP) {
            mWorkspaceDecorationHelper.handleActivityResult(resultCode, data);
        } else if (mEditModePagedView.pendingItopWidget != null
                && (requestCode == mEditModePagedView.pendingItopWidget.widgetInfo.widgetId || requestCode == 101)) {
            // The setup screen of a dropped built-in widget answered (the clock's under 101): once
            // done, the widget goes to the cell it was dropped at, with the photo or contact chosen.
            PendingAddItopWidgetInfo widget = mEditModePagedView.pendingItopWidget;
            mEditModePagedView.pendingItopWidget = null;
            if (resultCode == RESULT_OK) {
                widget.uri = data.getData();
                addiTopWidgetFromDrop(widget, FavoritesTable.CONTAINER_DESKTOP, mWorkspace.getCurrentPage(),
                        mWorkspace.targetCell, new int[]{widget.spanX, widget.spanY}, null);
            }
        }
    }

    /** Opens the launcher's settings screen. */
    public void startSettings() {
        startActivitySafely(new Intent().setClassName(this, "com.cc.launcher.LauncherSetting"));
    }

    static boolean isiTopThemeShortcut(Intent intent) {
        return intent != null && intent.getComponent() != null
                && THEME_STORE_ACTIVITY.equals(intent.getComponent().getClassName());
    }

    static boolean isiTopPicksShortcut(Intent intent) {
        return intent != null && intent.getComponent() != null
                && APP_PICKS_ACTIVITY.equals(intent.getComponent().getClassName());
    }

    /** Redraws the theme ("THEME") or app-picks ("APPS") shortcuts with or without the new badge. */
    void changeNewIcon(boolean isNew, String type) {
        for (int i = 0; i < mWorkspace.getScreenCount(); i++) {
            mWorkspace.post(new ThemeIconRefreshTask(this, mWorkspace.getPageAt(i), type, isNew));
        }
        mWorkspace.post(new ThemeIconRefreshTask(this, mHotseat, type, isNew));
    }

    /** Opens the theme store. */
    public static void showIconTheme(Launcher launcher) {
        launcher.startActivitySafely(new Intent(launcher, ThemeStoreActivity.class));
    }

    void dissmissGoogleNowNotifyDialog() {
        if (googleNowNotifyAlertDialog != null && googleNowNotifyAlertDialog.isShowing()) {
            googleNowNotifyAlertDialog.dismiss();
        }
        isShowGoogleNowNotifyDialog = false;
    }

    /** Shows, once, how the sidebar opens; a tap ends it. */
    void showTeachingView() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(PREF_TEACHING_SHOWN, true).apply();
        if (mTeachingView == null) {
            mTeachingView = getLayoutInflater().inflate(R.layout.teaching_view, mDragLayer, false);
            mTeachingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDragLayer.removeView(v);
                    mTeachingView = null;
                    isShowTeachingView = false;
                }
            });
            mDragLayer.addView(mTeachingView);
        }
        isShowTeachingView = true;
    }

    /** Shrinks the edit-mode buttons while pressed. */
    static void onclickScaleAnimation(Launcher launcher, View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(SCALE_ANIMATION_DELAYED / 2);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            view.animate().scaleX(1f).scaleY(1f).setDuration(SCALE_ANIMATION_DELAYED / 2);
        }
    }

    /** Today's use of the launcher, for the daily report. */
    void gaUseRunDay(Calendar calendar) {
        com.cc.launcher.util.EventLogger.logEvent("Research_EveryDay", "useDay: " + calendar.get(Calendar.DAY_OF_YEAR));
    }

    /** Reads the locale configuration saved last; leaves the defaults when there is none. */
    static void readConfiguration(Launcher launcher, LocaleConfiguration configuration) {
        try (DataInputStream in = new DataInputStream(launcher.openFileInput(LOCALE_CONFIG_FILE))) {
            configuration.locale = in.readUTF();
            configuration.mcc = in.readInt();
            configuration.mnc = in.readInt();
        } catch (IOException e) {
        }
    }

    static void writeConfiguration(Launcher launcher, LocaleConfiguration configuration) {
        try (DataOutputStream out = new DataOutputStream(launcher.openFileOutput(LOCALE_CONFIG_FILE, MODE_PRIVATE))) {
            out.writeUTF(configuration.locale);
            out.writeInt(configuration.mcc);
            out.writeInt(configuration.mnc);
        } catch (IOException e) {
            launcher.deleteFile(LOCALE_CONFIG_FILE);
        }
    }

    /**
     * Compares the locale configuration with the saved one; when it changed, the app labels and
     * icons are read again and the new configuration is saved.
     */
    void checkForLocaleChange() {
        Configuration configuration = getResources().getConfiguration();
        String locale = configuration.locale.toString();
        if (!locale.equals(sLocaleConfiguration.locale) || configuration.mcc != sLocaleConfiguration.mcc
                || configuration.mnc != sLocaleConfiguration.mnc) {
            sLocaleConfiguration.locale = locale;
            sLocaleConfiguration.mcc = configuration.mcc;
            sLocaleConfiguration.mnc = configuration.mnc;
            mIconCache.flush();
            new ConfigWriteThread(this, "WriteLocaleConfiguration", sLocaleConfiguration).start();
        }
    }

    /** Set when the settings cleared the desktop layout or hid apps; the launcher takes them again on resume. */
    public static boolean sLayoutChanged;

    private static boolean sShowScreenManager;

    /** The desktop screens' settings ask for the edit mode, which the launcher shows when it resumes. */
    public static void requestScreenManager() {
        sShowScreenManager = true;
    }

    AppsCustomizeTabHost mAppsCustomizeTabHost;
    AppsCustomizePagedView mAppsCustomizeContent;
    /** Set when the drawer's tab indicators are to be drawn again. */
    static boolean isAllResetIndicator;
    static boolean isHaveDrawerGroups;
    private com.cc.launcher.util.AlphabeticIndexCompat mAlphabeticIndexCompat;

    /** The drawer: the dock's apps button opens it; it gets the apps. */
    private void setupDrawer() {
        mAppsCustomizeTabHost = (AppsCustomizeTabHost) findViewById(R.id.apps_customize_pane);
        mAppsCustomizeContent = (AppsCustomizePagedView) findViewById(R.id.apps_customize_pane_content);
        findViewById(R.id.all_apps_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllApps(true, AppsPageType.Applications, true);
            }
        });
        android.graphics.Bitmap allAppsIcon = mIconCache.getThemeAllAppsIcon();
        if (allAppsIcon != null) {
            ((TextView) findViewById(R.id.all_apps_button)).setCompoundDrawablesWithIntrinsicBounds(null,
                    new FastBitmapDrawable(allAppsIcon), null, null);
        }
        isHaveDrawerGroups = isHaveDrawerGroups();
        isSmallPhone = realSize.x < 540;
        isMiddlePhone = realSize.x < 720;
        mAppsCustomizeContent.setApps(new java.util.ArrayList<AppInfo>(mModel.allAppsList.data));
        mAppsCustomizeTabHost.setAppInfos(mModel.allAppsList.data);
    }

    boolean isHaveDrawerGroups() {
        return !AppSettings.getDrawerGroups(this).isEmpty();
    }

    View getOverviewPanel() {
        return mOverviewPanel;
    }

    /** Ends the teaching view when it shows. */
    void dismissWorkspaceCling(View cling) {
        if (mTeachingView != null) {
            mTeachingView.performClick();
        }
    }

    com.cc.launcher.util.AlphabeticIndexCompat getAlphabeticIndexCompat() {
        if (mAlphabeticIndexCompat == null) {
            mAlphabeticIndexCompat = new com.cc.launcher.util.AlphabeticIndexCompat(this);
        }
        return mAlphabeticIndexCompat;
    }

    /** Opens the drawer on the given page type; resetPage shows all apps from the top. */
    void showAllApps(boolean animated, AppsPageType type, boolean resetPage) {
        if (mAppsCustomizeTabHost.getVisibility() == View.VISIBLE) {
            return;
        }
        if (resetPage) {
            mAppsCustomizeTabHost.deferOrUpdate();
        }
        if (mRecentAppsCallback != null) {
            mRecentAppsCallback.refreshRecentApps();
        }
        mAppsCustomizeTabHost.switchToMode(type);
        mAppsCustomizeTabHost.updateMenuButton(type);
        mAppsCustomizeTabHost.updateMenuVisibility(type);
        mAppsCustomizeTabHost.setSearchEnabled(type);
        mAppsCustomizeTabHost.updateTabsVisibility(type);
        mAppsCustomizeTabHost.setVisibility(View.VISIBLE);
        mAppsCustomizeTabHost.onWorkspaceSwitch(this, animated);
        mAppsCustomizeTabHost.onEnterDrawer(this, animated, false);
        mAppsCustomizeTabHost.onExitDrawer(this, animated, false);
        new WorkspaceHideRunnable(this).run();
    }

    /** Closes the drawer and shows the desktop again. */
    void hideAllApps(boolean animated) {
        mAppsCustomizeTabHost.onEnterDrawer(this, animated, true);
        mAppsCustomizeTabHost.setVisibility(View.GONE);
        mAppsCustomizeTabHost.hideContent();
        mAppsCustomizeTabHost.onExitDrawer(this, animated, true);
        mWorkspace.setShown(true);
    }

    /** The hidden apps screen: the app chooser, the hidden apps ticked. */
    void startHideAppsShowActivity(int requestCode) {
        ChoseAppsActivity.startForResult(this, com.cc.launcher.util.AppListUtils.parseAppList(AppSettings.getHiddenApps(this)),
                "com.cc.launcher;", getString(R.string.menu_hide_app), requestCode);
    }

    /** Starts one of the launcher's own screens by class name; says so when it isn't there. */
    void startActivityByName(String className, int requestCode) {
        try {
            startActivityForResult(new Intent().setClassName(this, className), requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /** Icons drawn in circles; a small screen; a middle-sized one. They set the drawer's spacing. */
    public static boolean isCircle;
    public static boolean isSmallPhone;
    public static boolean isMiddlePhone;
    private RecentAppsCallback mRecentAppsCallback;

    /** The page told to show the apps used last again when the drawer opens. */
    void setRecentUsedOfApps(RecentAppsCallback callback) {
        mRecentAppsCallback = callback;
    }

    /** The stamp picker answers under this request code (StampController starts it). */
    private static final int REQUEST_PICK_STAMP = 0;
    /** The sticker layer over the desktop. */
    StampManager mWorkspaceDecorationHelper;

    /** The launcher's root view; the boost widget puts its flying logo on it. */
    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    static final int REQUEST_CREATE_APPWIDGET = 5;
    static final int REQUEST_BIND_APPWIDGET = 11;
    ApplicationItem mPendingAddInfo = new ApplicationItem();
    android.appwidget.AppWidgetProviderInfo mPendingAddWidgetInfo;
    private int[] mPendingAddCell;

    LauncherAppWidgetHost getAppWidgetHost() {
        if (mAppWidgetHost == null) {
            mAppWidgetHost = new LauncherAppWidgetHost(this, APPWIDGET_HOST_ID);
        }
        return mAppWidgetHost;
    }

    /** The view of a saved item: its icon, its folder or its widget. */
    View createItemView(ApplicationItem item) {
        View view;
        if (item instanceof ShortcutInfo) {
            BubbleTextView bubble = (BubbleTextView) getLayoutInflater().inflate(R.layout.application, null);
            bubble.applyFromShortcutInfo((ShortcutInfo) item, mIconCache);
            view = bubble;
        } else if (item instanceof FolderInfo) {
            FolderIcon folder = (FolderIcon) getLayoutInflater().inflate(R.layout.folder_icon, null);
            folder.applyFromFolderInfo((FolderInfo) item);
            view = folder;
        } else if (item.itemType == PendingAddItopWidgetInfo.ITEM_TYPE_ITOP_WIDGET) {
            view = createItopWidgetHost((LauncherAppWidgetInfo) item);
            view.setTag(item);
            view.setOnLongClickListener(this);
            return view;
        } else {
            LauncherAppWidgetInfo widget = (LauncherAppWidgetInfo) item;
            android.appwidget.AppWidgetProviderInfo provider = AppWidgetManager.getInstance(this).getAppWidgetInfo(widget.appWidgetId);
            if (provider == null && widget.providerName != null) {
                view = new com.cc.itopwidget.AddableWidgetView(this, widget.providerName);
            } else {
                view = getAppWidgetHost().createView(this, widget.appWidgetId, provider);
            }
            view.setTag(item);
            view.setOnLongClickListener(this);
            return view;
        }
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return view;
    }

    /** The app dropped from the drawer becomes a shortcut at the cell. */
    void processShortcutFromDrop(android.content.ComponentName component, long container, long screen, int[] cell, int[] loc) {
        ShortcutInfo info = new ShortcutInfo(component, mIconCache);
        LauncherModel.addOrMoveItemInDatabase(this, info, container, (int) screen, cell[0], cell[1]);
        LauncherModel.workspaceItems.add(info);
        mWorkspace.getPageAt((int) screen).addViewToCell(createItemView(info), cell[0], cell[1], 1, 1);
    }

    /**
     * A system widget for the cell: it gets an id, is bound (the system asks the user when the
     * launcher may not bind it), is configured when it has a configuration screen, then added.
     */
    void addAppWidgetFromDrop(PendingAddWidgetInfo info, long container, long screen, int[] cell, int[] span, int[] loc) {
        mPendingAddInfo.container = container;
        mPendingAddInfo.screen = screen;
        mPendingAddInfo.spanX = span[0];
        mPendingAddInfo.spanY = span[1];
        mPendingAddCell = cell;
        mPendingAddWidgetInfo = info.info;
        if (info.boundWidget != null) {
            mDragLayer.removeView(info.boundWidget);
            final int boundWidgetId = info.boundWidget.getAppWidgetId();
            mWorkspace.post(new ShowViewRunnable(mWorkspace, info.boundWidget, mPendingAddWidgetInfo.configure != null
                    ? new Runnable() {
                        @Override
                        public void run() {
                            configureOrAddAppWidget(boundWidgetId);
                        }
                    } : new AddWidgetRunnable(this, boundWidgetId, info.boundWidget, 0)));
            return;
        }
        int appWidgetId = getAppWidgetHost().allocateAppWidgetId();
        if (AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(appWidgetId, info.componentName)) {
            configureOrAddAppWidget(appWidgetId);
        } else {
            startActivityForResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.componentName), REQUEST_BIND_APPWIDGET);
        }
    }

    private void configureOrAddAppWidget(int appWidgetId) {
        if (mPendingAddWidgetInfo.configure != null) {
            startActivityForResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                    .setComponent(mPendingAddWidgetInfo.configure)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId), REQUEST_CREATE_APPWIDGET);
        } else {
            AppWidgetHostView hostView = getAppWidgetHost().createView(this, appWidgetId, mPendingAddWidgetInfo);
            mWorkspace.post(new AddWidgetRunnable(this, appWidgetId, hostView, 0));
        }
    }

    /** A widget picked from the system list goes on the page shown, at its first free cells. */
    private void addPickedAppWidget(int appWidgetId) {
        mPendingAddWidgetInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
        mPendingAddInfo.container = FavoritesTable.CONTAINER_DESKTOP;
        mPendingAddInfo.screen = mWorkspace.getCurrentPage();
        CellLayout page = mWorkspace.getCurrentCellLayout();
        mPendingAddInfo.spanX = Math.min(page.getCountX(), Math.max(1, mPendingAddWidgetInfo.minWidth / cellSize(page.getWidth(), page.getCountX())));
        mPendingAddInfo.spanY = Math.min(page.getCountY(), Math.max(1, mPendingAddWidgetInfo.minHeight / cellSize(page.getHeight(), page.getCountY())));
        mPendingAddCell = null;
        configureOrAddAppWidget(appWidgetId);
    }

    private static int cellSize(int size, int count) {
        return Math.max(1, size / count);
    }

    /** Saves the widget and shows it at its cell, or frees its id when the page has no room. */
    void completeAddAppWidget(int appWidgetId, long container, long screen, AppWidgetHostView hostView,
            android.appwidget.AppWidgetProviderInfo providerInfo) {
        CellLayout page = mWorkspace.getPageAt((int) screen);
        int[] cell = mPendingAddCell != null ? mPendingAddCell
                : mWorkspace.findCellForSpan(page, mPendingAddInfo.spanX, mPendingAddInfo.spanY);
        if (cell == null) {
            new AppWidgetDeleteThread(this, "deleteAppWidgetId", appWidgetId).start();
            Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isAddCustomWidget) {
            isAddCustomWidget = false;
            replaceAddableWidget(page, addCustomWidgetCell);
        }
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(appWidgetId, providerInfo.provider);
        info.spanX = mPendingAddInfo.spanX;
        info.spanY = mPendingAddInfo.spanY;
        LauncherModel.addOrMoveItemInDatabase(this, info, container, (int) screen, cell[0], cell[1]);
        LauncherModel.workspaceItems.add(info);
        hostView.setTag(info);
        hostView.setOnLongClickListener(this);
        page.addViewToCell(hostView, cell[0], cell[1], info.spanX, info.spanY);
        if (hostView instanceof LauncherAppWidgetHostView) {
            mWorkspace.post(new WorkspaceDragRunnable(mWorkspace, info, (LauncherAppWidgetHostView) hostView, page));
        }
    }

    /** Leaves the edit mode the drop was made in, then runs the task. */
    void exitSpringLoadedDragModeDelayed(boolean successfulDrop, boolean extraShort, Runnable onCompleteRunnable) {
        if (mWorkspace.isInOverview()) {
            showEditMode(false);
        }
        if (onCompleteRunnable != null) {
            mWorkspace.post(onCompleteRunnable);
        }
    }

    void removeFolder(FolderInfo folder) {
        LauncherModel.workspaceItems.remove(folder);
    }

    void removeAppWidget(LauncherAppWidgetInfo widget) {
        LauncherModel.workspaceItems.remove(widget);
    }

    EditItemInfo createEditItemInfo(View anchor, EditSource source) {
        return new EditItemInfo(this, anchor);
    }

    /** The gestures of a dock item are set on the gesture settings screen. */
    GesturesInfo createDockGesturesInfo(ApplicationItem item) {
        return new GesturesInfo();
    }

    final class GesturesInfo {
        void show() {
            startActivitySafely(new Intent(Launcher.this, com.cc.launcher.setting.pref.GestureAndButtonsPrefActivity.class));
        }
    }

    /** The launcher's broadcasts: registered while the launcher lives. */
    private AppActionReceiver mAppActionReceiver;
    /** The launcher's content, hidden when another screen asks for it. */
    View mLauncherView;
    boolean isKidzoneActivity;
    boolean isHideLauncherView;
    boolean isBatterySaverActivity;
    boolean isiTopThemeNew;
    boolean isiTopPicksNew;
    boolean isAddCustomWidget;
    int[] addCustomWidgetCell;
    /** The views of the widgets shown by gestures, by widget id. */
    final java.util.HashMap<Integer, View> mAlertWidgetViewCache = new java.util.HashMap<Integer, View>();
    private AppWidgetHost mGestureWidgetHost;
    static String phone_icon_name;
    static String phone_icon_name_default;
    static String sms_icon_name;
    static String sms_icon_name_default;
    private static final int GESTURE_WIDGET_HOST_ID = 1025;
    private static final String[] RECEIVER_ACTIONS = {"ACTION_DRAWER_ADD_FOLDER_EVENT", "ACTION_TOUCHER_ADD_FAVORITE_APPS",
            "ACTION_TOUCHER_CHANGE_BRIGHTNESS", "ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS", "ACTION_HIDE_APPS_CHANGE",
            "ACTION_GESTURE_COVER_WIDGET_EVENT", "ACTION_ADD_CUSTOM_WIDGET_EVENT", "ACTION_SCREEN_SHOT_MYACTIVITY_EVENT",
            "ACTION_APPLY_THEME", "ACTION_KIDZONE_ACTIVITY", "ACTION_KIDZONE_FINISH", "ACTION_UNLOCK_GUEST_MODE",
            "ACTION_HIDE_LAUNCHER_VIEW", "ACTION_ACTIVITY_BATTERY_SAVER", "ACTION_UPDATE_UNREAD", "ACTION_UNREAD_UPDATE_APP",
            "ACTION_ITOP_THEME_ICON_CHANGE", "ACTION_ITOP_PICKS_ICON_CHANGE", "ACTION_ITOPTOOL_SELECT", "ACTION_GROUPS_CHANGE",
            "ACTION_ALL_APPS", "ACTION_SHOW_TEACHING_VIEW", "UPDATE_DESKTOP_FB_ICON_ACTION", "ACTION_APPLY_NEW_THEME",
            "ACTION_APPLY_THEME_NEWSTORE", "accessibility.CHANGE_NOTIFICATION"};

    void registerAppActionReceiver() {
        mLauncherView = mDragLayer;
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        for (String action : RECEIVER_ACTIONS) {
            filter.addAction("com.cc.launcher." + action);
        }
        filter.addAction(LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW);
        mAppActionReceiver = new AppActionReceiver(this);
        registerReceiver(mAppActionReceiver, filter);
    }

    void unregisterAppActionReceiver() {
        if (mAppActionReceiver != null) {
            unregisterReceiver(mAppActionReceiver);
            mAppActionReceiver = null;
        }
    }

    /** A new folder of the drawer, saved. */
    FolderInfo addAppsCustomizeFolderToDatabase(long container, String title) {
        FolderInfo folder = new FolderInfo();
        folder.title = title;
        LauncherModel.addOrMoveItemInDatabase(this, folder, container, 0, 0, 0);
        LauncherModel.allFolders.add(folder);
        if (container == LauncherModel.CONTAINER_DRAWER) {
            LauncherModel.drawerFolders.put(folder.id, folder);
        }
        return folder;
    }

    /** The drawer and its search read the apps again. */
    void refreshAllAppsView() {
        mModel.loadAllApps();
        mAppsCustomizeContent.setApps(new java.util.ArrayList<AppInfo>(mModel.allAppsList.data));
        mAppsCustomizeTabHost.setAppInfos(mModel.allAppsList.data);
    }

    /** Puts the apps (flattened components) into the folder and saves them there. */
    void addAppsToFolder(FolderInfo folder, java.util.List apps, boolean refresh) {
        int position = folder.contents.size();
        for (Object app : apps) {
            android.content.ComponentName component = android.content.ComponentName.unflattenFromString(String.valueOf(app));
            if (component != null) {
                ShortcutInfo info = new ShortcutInfo(component, mIconCache);
                LauncherModel.addOrMoveItemInDatabase(this, info, folder.id, 0, position % 4, position / 4);
                folder.add(info);
                position++;
            }
        }
        if (refresh) {
            refreshAllAppsView();
        }
    }

    public AppWidgetHost getGestureWidgetHost() {
        if (mGestureWidgetHost == null) {
            mGestureWidgetHost = new AppWidgetHost(this, GESTURE_WIDGET_HOST_ID);
        }
        return mGestureWidgetHost;
    }

    /** The guest mode needs a pattern: the dialog leads to the settings that set it. */
    void showSetGuestModeDiaolg() {
        new AlertDialog.Builder(this).setTitle(R.string.notice).setMessage(R.string.guest_mode_set_password)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new CommonPrefOnClickListener(this)).show();
    }

    /** The phone and messages icons: shown again with their current unread state. */
    void firstIsUnreadNotification() {
        refreshIcons(phone_icon_name);
        refreshIcons(sms_icon_name);
    }

    /** The unread notifications of each package, as the accessibility relay tells them. */
    static final java.util.HashMap<String, Integer> sUnreadCounts = new java.util.HashMap<String, Integer>();

    /** A notification of the package counts one more; its opened window clears the count. */
    void changeNotification(Intent intent) {
        String app = intent.getStringExtra("extra_notification_package");
        Integer count = sUnreadCounts.get(app);
        sUnreadCounts.put(app, intent.getBooleanExtra("extra_notification_icon_clean", false) ? 0 : count == null ? 1 : count + 1);
        sendBroadcast(new Intent("com.cc.launcher.ACTION_UNREAD_UPDATE_APP").setPackage(getPackageName())
                .putExtra("extra_app_componentname", app));
    }

    /** The icons of the app (a flattened component or a package) are drawn again. */
    void updateUnreadApp(String app) {
        refreshIcons(app);
    }

    private void refreshIcons(String app) {
        if (app == null || app.isEmpty()) {
            return;
        }
        java.util.ArrayList<android.view.ViewGroup> containers = new java.util.ArrayList<android.view.ViewGroup>();
        for (int i = 0; i < mWorkspace.getScreenCount(); i++) {
            containers.add(mWorkspace.getPageAt(i));
        }
        containers.add(mHotseat);
        for (android.view.ViewGroup container : containers) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View view = container.getChildAt(i);
                if (view instanceof BubbleTextView && view.getTag() instanceof ShortcutInfo) {
                    ShortcutInfo info = (ShortcutInfo) view.getTag();
                    if (info.intent != null && info.intent.getComponent() != null
                            && (app.equals(info.intent.getComponent().flattenToString()) || app.equals(info.getPackageName()))) {
                        ((BubbleTextView) view).applyFromShortcutInfo(info, mIconCache);
                    }
                }
            }
        }
    }

    /** A desktop shortcut that stands for an ad slot carries the slot's key in this extra. */
    static final String EXTRA_AD_KEY = "extra_ad_key";

    /** Takes a screenshot of the desktop over its wallpaper. */
    void screenShotActivity() {
        com.cc.itopscreenshot.service.ScreenShotService.isCapturing = true;
        com.cc.itopscreenshot.service.ScreenShotService.isRunning = true;
        mWorkspace.post(new ScreenshotRunnable(this));
    }

    int getCurrentWorkspaceScreen() {
        return mWorkspace.getCurrentPage();
    }

    /** Picasso holds its targets weakly, so the ad icon loads under way are kept here until they end. */
    private final java.util.Set<com.squareup.picasso.Target> adIconTargets = new java.util.HashSet<>();

    /** The ad of the slot is shown on its shortcut once its icon is there. */
    void checkFbAdInfo(final com.cc.ad.AdAppPick pick, String adKey) {
        if (pick.icon != null) {
            updataFbAdIcon(adKey, pick);
        } else if (pick.duAd != null) {
            final DesktopFbIconLoadCallback callback = new DesktopFbIconLoadCallback(this, adKey, pick);
            com.squareup.picasso.Target target = new com.squareup.picasso.Target() {
                @Override
                public void onBitmapLoaded(android.graphics.Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
                    adIconTargets.remove(this);
                    callback.onLoadComplete(bitmap);
                }

                @Override
                public void onBitmapFailed(android.graphics.drawable.Drawable errorDrawable) {
                    adIconTargets.remove(this);
                    callback.onLoadFailed();
                }

                @Override
                public void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {
                }
            };
            adIconTargets.add(target);
            com.squareup.picasso.Picasso.with(this).load(pick.duAd.b()).into(target);
        }
    }

    void updataFbAdIcon(String adKey, com.cc.ad.AdAppPick pick) {
        for (int i = 0; i < mWorkspace.getScreenCount(); i++) {
            mWorkspace.post(new FbIconUpdateTask(this, mWorkspace.getPageAt(i), adKey, pick));
        }
        mWorkspace.post(new FbIconUpdateTask(this, mHotseat, adKey, pick));
    }

    boolean isFacebookAdIcon(ShortcutInfo info, String adKey) {
        return info.intent != null && adKey.equals(info.intent.getStringExtra(EXTRA_AD_KEY));
    }

    private static final int FOLDER_ANIMATION_DURATION = 200;
    /** The folder icon's image, which grows while its folder is open. */
    View mFolderIconImageView;
    private View mOpenFolder;
    private FolderIcon mOpenFolderIcon;

    /**
     * Opens the folder over the desktop or the drawer: its title and its apps; the rest of its
     * desktop page fades.
     */
    void openFolder(FolderIcon icon) {
        if (mOpenFolder != null) {
            closeFolder();
        }
        com.cc.launcher.setting.prefs.AppSettings.setOpenFolderTimes(this,
                com.cc.launcher.setting.prefs.AppSettings.getOpenFolderTimes(this) + 1);
        FolderInfo info = (FolderInfo) icon.getTag();
        int[] origin = new int[2];
        int[] position = new int[2];
        mDragLayer.getLocationInWindow(origin);
        icon.getLocationInWindow(position);
        android.widget.ImageView image = new android.widget.ImageView(this);
        image.setImageDrawable(icon.getPreviewDrawable(this));
        android.widget.FrameLayout.LayoutParams imageParams = new android.widget.FrameLayout.LayoutParams(
                Math.max(1, icon.getWidth()), Math.max(1, icon.getHeight()));
        imageParams.leftMargin = position[0] - origin[0];
        imageParams.topMargin = position[1] - origin[1];
        mDragLayer.addView(image, imageParams);
        mFolderIconImageView = image;
        image.animate().scaleX(1.2f).scaleY(1.2f).setDuration(FOLDER_ANIMATION_DURATION);
        icon.setVisibility(View.INVISIBLE);
        android.view.ViewGroup container = (android.view.ViewGroup) icon.getParent();
        for (int i = 0; container instanceof CellLayout && i < container.getChildCount(); i++) {
            if (container.getChildAt(i) != icon) {
                container.getChildAt(i).setAlpha(0.3f);
            }
        }

        AnimatedLayout folder = new AnimatedLayout(this);
        folder.setBackgroundColor(0xEEFFFFFF);
        TextView title = new TextView(this);
        title.setText(info.title);
        title.setTextColor(0xFF212121);
        folder.addView(title);
        android.widget.GridLayout grid = new android.widget.GridLayout(this);
        grid.setColumnCount(4);
        for (ShortcutInfo shortcut : info.contents) {
            View view = createItemView(shortcut);
            view.setOnLongClickListener(null);
            grid.addView(view);
        }
        folder.addView(grid);
        android.widget.FrameLayout.LayoutParams folderParams = new android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER);
        mDragLayer.addView(folder, folderParams);
        folder.animateOpen(FOLDER_ANIMATION_DURATION);
        mOpenFolder = folder;
        mOpenFolderIcon = icon;
    }

    /** Closes the open folder: its icon's image shrinks back, then the icon shows again. */
    void closeFolder() {
        mDragLayer.removeView(mOpenFolder);
        mOpenFolder = null;
        mFolderIconImageView.animate().scaleX(1f).scaleY(1f).setDuration(FOLDER_ANIMATION_DURATION)
                .setListener(new FolderAnimationEndListener(this, (android.view.ViewGroup) mOpenFolderIcon.getParent(),
                        mOpenFolderIcon));
        mOpenFolderIcon = null;
    }

    /** Installed apps join the drawer; removed apps leave the desktop, the dock, their folders and the drawer. */
    private final android.content.BroadcastReceiver mPackageRemovedReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                if (!replacing) {
                    com.cc.launcher.setting.prefs.AppSettings.setInstallAppNumber(context,
                            com.cc.launcher.setting.prefs.AppSettings.getInstallAppNumber(context) + 1);
                }
                refreshAllAppsView();
            } else if (!replacing && intent.getData() != null) {
                com.cc.launcher.setting.prefs.AppSettings.setUnInstallAppNumber(context,
                        com.cc.launcher.setting.prefs.AppSettings.getUnInstallAppNumber(context) + 1);
                java.util.HashSet<String> packages = new java.util.HashSet<String>();
                packages.add(intent.getData().getSchemeSpecificPart());
                mWorkspace.removeItemsByPackageName(packages);
            }
        }
    };

    void registerPackageRemovedReceiver() {
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(mPackageRemovedReceiver, filter);
    }

    /** The sidebar's favourite apps chosen; the guest mode's pattern drawn to start or end it. */
    static final int REQUEST_FAVORITE_APPS = 51;
    static final int REQUEST_GUEST_MODE_ON = 1105;
    static final int REQUEST_GUEST_MODE_OFF = 1106;
    /** The drawer's hidden apps chosen, the pattern drawn before them, the apps of a new drawer folder chosen. */
    static final int REQUEST_HIDE_APPS = 1001;
    static final int REQUEST_UNLOCK_HIDE_APPS = 1101;
    static final int REQUEST_DRAWER_FOLDER_APPS = 34;

    final EditModePagedView mEditModePagedView = new EditModePagedView();

    /**
     * The view of a built-in widget, by its id (8087 photo frame, 8088 contact, 8089 search, 8090
     * clock, 8091 free style, 8092 boost, 8093 memory cleaner, 8094 app picks); null while the
     * launcher has no view for the id.
     */
    View createItopWidgetView(final LauncherAppWidgetInfo info) {
        switch (info.appWidgetId) {
            case 8087:
                android.widget.ImageView photo = new android.widget.ImageView(this);
                com.squareup.picasso.Picasso.with(this).load(info.uri).fit().centerCrop().into(photo);
                return photo;
            case 8088:
                TextView contact = new TextView(this);
                contact.setText(info.title);
                contact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivitySafely(new Intent(Intent.ACTION_VIEW, info.uri));
                    }
                });
                return contact;
            case 8089:
                return new com.cc.itopwidget.SearchWidget(this);
            case 8090:
                return new com.cc.itopwidget.ClockWidget(this);
            case 8092:
                return new com.cc.itopwidget.CleanupWidgetView(this);
            case 8093:
                return new com.cc.itopwidget.CleanerWidget(this);
            case 8094:
                return new com.cc.itopwidget.PicksWidget(this);
            default:
                return null;
        }
    }

    /** The desktop's frame around a built-in widget's view; empty when there is no view for it. */
    private ItopWidgetView createItopWidgetHost(LauncherAppWidgetInfo info) {
        ItopWidgetView host = new ItopWidgetView(this);
        View content = createItopWidgetView(info);
        if (content != null) {
            host.addView(content);
        }
        return host;
    }

    /** A built-in widget dropped at the cell: saved, then shown there. */
    void addiTopWidgetFromDrop(PendingAddItopWidgetInfo info, long container, long screen, int[] cell, int[] span, int[] loc) {
        LauncherAppWidgetInfo item = new LauncherAppWidgetInfo(info.widgetInfo.widgetId, null);
        item.itemType = PendingAddItopWidgetInfo.ITEM_TYPE_ITOP_WIDGET;
        item.spanX = span[0];
        item.spanY = span[1];
        item.uri = info.uri;
        if (item.appWidgetId == 8088) {
            // The contact's name is kept with the row: the launcher may read the contact only now.
            android.database.Cursor c = getContentResolver().query(item.uri,
                    new String[]{android.provider.ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
            item.title = c.moveToFirst() ? c.getString(0) : null;
            c.close();
        }
        LauncherModel.addOrMoveItemInDatabase(this, item, container, (int) screen, cell[0], cell[1]);
        LauncherModel.workspaceItems.add(item);
        mWorkspace.getPageAt((int) screen).addViewToCell(createItemView(item), cell[0], cell[1], item.spanX, item.spanY);
    }

    /** The long-click edit flag, which ClearLongClickEditRunnable clears. */
    boolean isLongClickEditMode;

    /** The menu key opens the launcher menu. */
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_MENU) {
            showLauncherMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /** The launcher menu: its entries are the SettingType values; the one picked runs after the menu closes. */
    void showLauncherMenu() {
        new AlertDialog.Builder(this).setItems(R.array.launcher_menu_items, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                mWorkspace.post(new MenuActionRunnable(Launcher.this, SettingType.values()[which]));
            }
        }).show();
    }

    /** The desktop screens' settings. */
    void startScreenManagementPrefActivity() {
        startActivitySafely(new Intent(this, com.cc.launcher.setting.pref.DesktopScreenManagementPrefActivity.class));
    }

    /**
     * Asks the launcher to add the provider's widget where the saved widget with this id stands,
     * with the given span; the launcher opens the provider's app when it can't add the widget.
     */
    public static void sendAddAppCustomWidget(android.content.Context context, android.content.ComponentName provider,
            int[] span, int[] minSpan, int appWidgetId) {
        for (ApplicationItem item : LauncherModel.workspaceItems) {
            if (item instanceof LauncherAppWidgetInfo && ((LauncherAppWidgetInfo) item).appWidgetId == appWidgetId) {
                context.sendBroadcast(new Intent("com.cc.launcher.ACTION_ADD_CUSTOM_WIDGET_EVENT")
                        .putExtra("extra_widget_componentname", provider)
                        .putExtra("extra_widget_screen", item.screen)
                        .putExtra("extra_widget_cell", new int[]{item.cellX, item.cellY})
                        .putExtra("extra_widget_span", span));
                return;
            }
        }
    }

    /** The placeholder at the cell gives way to the widget added for it. */
    private void replaceAddableWidget(CellLayout page, int[] cell) {
        View placeholder = page.getChildAt(cell[0], cell[1]);
        if (placeholder instanceof com.cc.itopwidget.AddableWidgetView) {
            page.removeView(placeholder);
            LauncherModel.workspaceItems.remove(placeholder.getTag());
            LauncherModel.deleteItem(this, (ApplicationItem) placeholder.getTag());
        }
    }

    DragController getDragController() {
        return mWorkspace.dragController;
    }

    /** An item taken from the drawer is being dragged: the drawer gives way to the shrunk desktop. */
    void enterSpringLoadedDragMode() {
        hideAllApps(true);
        mWorkspace.setState(WorkspaceState.OVERVIEW);
    }
}
