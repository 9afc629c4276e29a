/*
 * Runs the launcher activity and checks what users see and do on it: saved items at their cells,
 * taps that start apps, notification badges, desktop gestures, the edit-mode bar, the sidebar and
 * the daily usage counters. setUp installs three fake apps with launcher activities and makes
 * AsyncTasks run inline. Items are written to the favorites database through LauncherModel before
 * start() builds the activity and idles the main looper so the model binds. The touch helpers
 * build MotionEvents by hand with fixed timestamps. nextStarted advances the clock by the
 * launcher's scale-animation delay before reading the next started activity.
 */
package com.cc.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cc.launcher.setting.prefs.AppSettings;
import com.cc.launcher.util.LockAdminReceiver;
import com.cc.slidingmenu.FavoriteAppContainerView;
import com.cc.slidingmenu.RecentAppsContainerView;
import com.cc.slidingmenu.ShortcutContainerView;
import com.cc.slidingmenu.SidebarSettingsContainerView;
import com.cc.slidingmenu.ToolsContainerView;
import com.cc.slidingmenu.iToptoolsContainerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // AsyncTasks run inline so loading has finished by the time the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        installApp("com.example.notes", "Notes");
        installApp("com.example.phone", "Phone");
        installApp("com.example.mail", "Mail");
    }

    /**
     * Registers a package with its label and a .Main activity that answers MAIN/LAUNCHER, which is
     * how the apps appear in the launcher's app list; it is package-private so IconThemeTest can
     * call it too.
     */
    void installApp(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Stores a shortcut to the app's .Main activity under the given container id (desktop, dock or
     * folder), page and cell; items saved before start() are loaded when it binds.
     */
    private ShortcutInfo save(String pkg, long container, int screen, int x, int y) {
        ShortcutInfo info = new ShortcutInfo(new ComponentName(pkg, pkg + ".Main"), new IconCache(context));
        LauncherModel.addOrMoveItemInDatabase(context, info, container, screen, x, y);
        return info;
    }

    private static Launcher start() {
        return startController().get();
    }

    private static ActivityController<Launcher> startController() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * The down and the up come 20 ms apart at the same point; the down uses one value for both its
     * down time and its event time.
     */
    private static void tap(View view, float x, float y, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Two taps 100 ms apart at (100,100) fall inside the platform's usual 300 ms double-tap
     * timeout, so together they form a double tap.
     */
    private static void doubleTap(View view) {
        long time = SystemClock.uptimeMillis();
        tap(view, 100, 100, time);
        tap(view, 100, 100, time + 100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when nothing was started; the widget-button check relies on that.
     */
    private Intent nextStarted(Launcher launcher) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Launcher.SCALE_ANIMATION_DELAYED));
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void savedItemsShowAtTheirCellsAndATapStartsTheApp() {
        // Notes goes on page 1 at cell (2,3) and phone in dock cell (4,0). The folder is saved
        // first so its id can serve as the container of the mail shortcut.
        save("com.example.notes", FavoritesTable.CONTAINER_DESKTOP, 1, 2, 3);
        save("com.example.phone", FavoritesTable.CONTAINER_DOCK, 0, 4, 0);
        FolderInfo folder = new FolderInfo();
        folder.title = "Games";
        LauncherModel.addOrMoveItemInDatabase(context, folder, FavoritesTable.CONTAINER_DESKTOP, 0, 0, 0);
        save("com.example.mail", folder.id, 0, 0, 0);

        Launcher launcher = start();

        TextView notes = (TextView) launcher.mWorkspace.getPageAt(1).getChildAt(2, 3);
        assertEquals("Notes", notes.getText().toString());
        assertEquals("Phone", ((TextView) launcher.mHotseat.getChildAt(4, 0)).getText().toString());
        assertEquals("Games", ((TextView) launcher.mWorkspace.getPageAt(0).getChildAt(0, 0)).getText().toString());
        // The folder holds mail in its contents instead of showing it on a page.
        assertEquals(1, LauncherModel.getFolderById(folder.id).contents.size());
        java.util.List<String> apps = new java.util.ArrayList<>();
        for (AppInfo app : launcher.mModel.allAppsList.data) {
            apps.add(app.componentName.getPackageName());
        }
        assertTrue(apps.containsAll(java.util.Arrays.asList("com.example.notes", "com.example.phone", "com.example.mail")));

        // Clicking the shortcut starts the component it was saved with.
        notes.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.Main"), started.getComponent());
    }

    @Test
    public void anIconAtTheLeftEdgeTakesItsTapThroughTheSidebar() {
        // Saved on the home-screen page so it is in the current layout at start, in column 0, at
        // the left edge where the sidebar takes touches.
        save("com.example.notes", FavoritesTable.CONTAINER_DESKTOP, com.cc.launcher.setting.data.AppSettings.getHomeScreen(context), 0, 1);
        Launcher launcher = start();
        View notes = launcher.mWorkspace.getCurrentCellLayout().getChildAt(0, 1);
        int[] at = new int[2];
        notes.getLocationInWindow(at);
        // The tap goes to the window's decor view 2 px in from the icon's left side, so it passes
        // through the sidebar's edge handling before it reaches the icon.
        tap(launcher.getWindow().getDecorView(), at[0] + 2, at[1] + notes.getHeight() / 2f, SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.notes", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void anAppsNotificationsShowOnItsIconUntilItIsOpened() {
        save("com.example.mail", FavoritesTable.CONTAINER_DOCK, 0, 1, 0);
        Launcher launcher = start();
        TextView mail = (TextView) launcher.mHotseat.getChildAt(1, 0);
        android.graphics.Bitmap plain = ((android.graphics.drawable.BitmapDrawable) mail.getCompoundDrawables()[1]).getBitmap();
        // A notification-state event carrying a Notification for mail raises its unread count to
        // 1, and the icon is redrawn with a new bitmap.
        com.cc.accessibility.NotificationAccessibilityService relay = Robolectric.setupService(com.cc.accessibility.NotificationAccessibilityService.class);
        android.view.accessibility.AccessibilityEvent posted = android.view.accessibility.AccessibilityEvent.obtain(
                android.view.accessibility.AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        posted.setPackageName("com.example.mail");
        posted.setParcelableData(new android.app.Notification());
        relay.onAccessibilityEvent(posted);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(1), Launcher.sUnreadCounts.get("com.example.mail"));
        assertNotSame(plain, ((android.graphics.drawable.BitmapDrawable) mail.getCompoundDrawables()[1]).getBitmap());

        android.view.accessibility.AccessibilityEvent opened = android.view.accessibility.AccessibilityEvent.obtain(
                android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        opened.setPackageName("com.example.mail");
        // A window-state event for mail's package counts as opening the app: the badge goes and
        // the very same plain bitmap instance comes back.
        relay.onAccessibilityEvent(opened);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(plain, ((android.graphics.drawable.BitmapDrawable) mail.getCompoundDrawables()[1]).getBitmap());
    }

    @Test
    public void doubleTapRunsTheChosenActionElseLocksTheScreen() {
        Launcher launcher = start();
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);

        // With no action chosen, a double tap locks the screen, and without device-admin rights
        // the launcher first asks for them.
        doubleTap(launcher.mWorkspace);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(launcher).getNextStartedActivity().getAction());

        // Once the lock receiver is an active admin, the same gesture locks the keyguard.
        shadowOf(dpm).setActiveAdmin(new ComponentName(context, LockAdminReceiver.class));
        doubleTap(launcher.mWorkspace);
        assertTrue(((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());

        // Action 3 opens the system settings.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_gesture_double_tap", "3").commit();
        doubleTap(launcher.mWorkspace);
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A cached mail process is listed so that action 6 has a background process to end; the
        // shadow records it as the background package.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.example.mail", 99, new String[]{"com.example.mail"});
        other.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(other));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_gesture_double_tap", "6").commit();
        doubleTap(launcher.mWorkspace);
        assertEquals("com.example.mail", shadowOf(am).getBackgroundPackage());
    }

    /** Records that the notifications were opened. */
    @org.robolectric.annotation.Implements(android.app.StatusBarManager.class)
    public static class NotificationsShadow {
        /**
         * Static so the test can read it after the launcher calls the shadowed method; the test
         * clears it by hand before use.
         */
        static boolean expanded;

        @org.robolectric.annotation.Implementation
        protected void expandNotificationsPanel() {
            expanded = true;
        }
    }

    /** One touch event on the view: its action, then each finger's x and y. */
    private static void touch(View view, long time, int action, float... xy) {
        // Pointer i gets id i and the coordinates xy[2i] and xy[2i+1]; an odd last value is
        // dropped by the division.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Passes the pointer count, properties and coords, with no meta state or buttons and a
        // precision of 1 on both axes.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * from holds groups of four values: the first and second finger's x and y. The first group
     * puts both fingers down, each later group is a move, and the last group is where both fingers
     * lift.
     */
    private static void twoFingers(View view, float... from) {
        long time = SystemClock.uptimeMillis();
        // The second pointer's index goes into the action's pointer-index bits, so POINTER_DOWN
        // and POINTER_UP refer to finger 1.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(view, time, MotionEvent.ACTION_DOWN, from[0], from[1]);
        touch(view, time, MotionEvent.ACTION_POINTER_DOWN | second, from[0], from[1], from[2], from[3]);
        for (int i = 4; i < from.length; i += 4) {
            // i grows by 4, so the moves come 40 ms apart: at time + 40 and time + 80 for 12
            // values.
            touch(view, time + 10 * i, MotionEvent.ACTION_MOVE, from[i], from[i + 1], from[i + 2], from[i + 3]);
        }
        int last = from.length - 4;
        // For 12 values, both fingers lift at time + 600 ms.
        touch(view, time + 50 * from.length, MotionEvent.ACTION_POINTER_UP | second, from[last], from[last + 1], from[last + 2], from[last + 3]);
        touch(view, time + 50 * from.length, MotionEvent.ACTION_UP, from[last], from[last + 1]);
    }

    /**
     * The down, one move at the midpoint and the up come 20 ms apart.
     */
    private static void swipe(View view, float x, float y, float toX, float toY) {
        long time = SystemClock.uptimeMillis();
        touch(view, time, MotionEvent.ACTION_DOWN, x, y);
        touch(view, time + 20, MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2);
        touch(view, time + 40, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    @org.robolectric.annotation.Config(shadows = NotificationsShadow.class)
    public void desktopGesturesRunTheirChosenActions() {
        // Gesture choices are stored before start so the launcher reads them when it is created;
        // the checks below show 2 opening the settings, 3 the system settings and 5 a wallpaper
        // chooser.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_gesture_swipe_up", "2")
                .putString("pref_gesture_two_finger_down", "3").putString("pref_gesture_pinch_in", "5")
                .putString("pref_gesture_home", "3").putString("pref_gesture_long_press", "5")
                .putString("pref_guesture_swipe_down", "1").commit();
        ActivityController<Launcher> controller = startController();
        Launcher launcher = controller.get();
        View workspace = launcher.mWorkspace;

        // An upward swipe from y 200 to 20 runs swipe-up action 2.
        swipe(workspace, 150, 200, 150, 20);
        assertEquals(LauncherSetting.class.getName(), nextStarted(launcher).getComponent().getClassName());
        // Both fingers, 100 px apart, move down from y 100 to 250, which is a two-finger swipe
        // down and runs action 3.
        twoFingers(workspace, 100, 100, 200, 100, 100, 150, 200, 150, 100, 250, 200, 250);
        assertEquals(android.provider.Settings.ACTION_SETTINGS, nextStarted(launcher).getAction());
        // The fingers start 400 px apart vertically and close to 200 px, which is a pinch in and
        // runs action 5.
        twoFingers(workspace, 150, 20, 150, 420, 150, 80, 150, 360, 150, 120, 150, 320);
        assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) nextStarted(launcher).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // With the window focused, a new MAIN intent acts as the home press and runs home action
        // 3.
        controller.windowFocusChanged(true);
        controller.newIntent(new Intent(Intent.ACTION_MAIN));
        assertEquals(android.provider.Settings.ACTION_SETTINGS, nextStarted(launcher).getAction());
        // A long press runs action 5 instead of entering overview.
        workspace.performLongClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(launcher).getAction());
        assertFalse(launcher.mWorkspace.isInOverview());

        NotificationsShadow.expanded = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A downward swipe with option 1 expands the notifications through StatusBarManager, which
        // the shadow records.
        swipe(workspace, 150, 100, 150, 300);
        assertTrue(NotificationsShadow.expanded);
    }

    @Test
    public void swipeLeftOnTheFirstPageOpensTheSidebarWhileItsOptionIsOn() {
        Launcher launcher = start();
        // The broadcast turns on the sidebar option in the running launcher.
        context.sendBroadcast(new Intent(LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW).putExtra("extra_boolean", true));
        shadowOf(Looper.getMainLooper()).idle();
        // A drag from x 100 to x 300 on the first page opens the sliding menu.
        swipe(launcher.mWorkspace, 100, 200, 300, 200);
        assertTrue(launcher.getSlidingMenu().isMenuShowing());
        // The menu is closed before the option changes.
        launcher.showContent();

        // Without the pro key the option is taken back, and the launcher is told so.
        LauncherSettingTest.click(LauncherSettingTest.open(com.cc.launcher.setting.pref.SidebarInLauncherPrefActivity.class),
                "pref_enable_allow_swipe_left");
        swipe(launcher.mWorkspace, 100, 200, 300, 200);
        assertFalse(launcher.getSlidingMenu().isMenuShowing());
    }

    @Test
    public void editModeBarButtonsAndHomePage() {
        Launcher launcher = start();
        // A long press enters edit mode and shows the overview panel.
        launcher.mWorkspace.performLongClick();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.overview_panel).getVisibility());

        launcher.findViewById(R.id.wallpaper_button).performClick();
        Intent chooser = nextStarted(launcher);
        assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        launcher.findViewById(R.id.widget_button).performClick();
        // The widget button switches the apps view to widgets without starting any activity.
        assertNull(nextStarted(launcher));
        assertEquals(AppsPageType.Widgets, launcher.mAppsCustomizeContent.getContentType());
        launcher.findViewById(R.id.settings_button).performClick();
        assertEquals("com.cc.launcher.LauncherSetting", nextStarted(launcher).getComponent().getClassName());
        // showIconTheme is static and takes the launcher as its context.
        Launcher.showIconTheme(launcher);
        assertEquals("com.welrovan.themestore.ThemeStoreActivity", nextStarted(launcher).getComponent().getClassName());

        // With page 2 current, the home button marks it as the home page and shows the home label.
        launcher.mWorkspace.setCurrentPage(2);
        View home = launcher.findViewById(R.id.home_button);
        assertFalse(home.isSelected());
        home.performClick();
        assertTrue(home.isSelected());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.home_label).getVisibility());

        // A fresh launcher opens on the saved home page.
        Launcher restarted = start();
        assertEquals(2, restarted.mWorkspace.getCurrentPage());
    }

    @Test
    public void googleSearchShowsTheNoticeOnceThenSearches() {
        ActivityController<Launcher> controller = startController();
        Launcher launcher = controller.get();
        // Without the search app installed, the first click shows a notice; accepting it starts an
        // intent with no action.
        launcher.findViewById(R.id.search_bar).performClick();
        android.app.AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        notice.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
        Intent fallback = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(fallback);
        assertNull(fallback.getAction());

        // Installing the search app and resuming lets the launcher find it.
        installApp("com.google.android.googlequicksearchbox", "Google");
        controller.pause().resume();
        // The dialog record is cleared so a null latest dialog proves that no notice was shown
        // again.
        ShadowAlertDialog.reset();
        launcher.findViewById(R.id.search_bar).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("com.google.android.googlequicksearchbox.GOOGLE_SEARCH",
                shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void sidebarShowsItsRowsInOrderAndTheirTools() {
        // Phone in the dock is the one saved favourite, and with the + tile the grid holds two
        // items.
        save("com.example.phone", FavoritesTable.CONTAINER_DOCK, 0, 0, 0);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.example.mail", 99, new String[]{"com.example.mail"});
        other.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(other));
        // The tools row reads its percentage from this sticky battery broadcast at level 57.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57));
        // Tool names are stored each ending with a semicolon; here the list is just the system
        // settings tool.
        com.cc.launcher.setting.data.AppSettings.setToolsItems(context, "System settings;");

        Launcher launcher = start();
        launcher.getSlidingMenu().showMenu();
        shadowOf(Looper.getMainLooper()).idle();

        // The sidebar adapter returns each row's view as its item, so the rows are checked by
        // class.
        ListView rows = launcher.findViewById(android.R.id.list);
        Class<?>[] order = {ShortcutContainerView.class, ToolsContainerView.class, RecentAppsContainerView.class,
                FavoriteAppContainerView.class, iToptoolsContainerView.class, SidebarSettingsContainerView.class};
        assertEquals(order.length, rows.getAdapter().getCount());
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], rows.getAdapter().getItem(i).getClass());
        }
        // The favourites grid is the first child of the row's view pager.
        android.widget.GridView favorites = (android.widget.GridView) ((android.view.ViewGroup)
                ((View) rows.getAdapter().getItem(3)).findViewById(R.id.recentapps_viewpager)).getChildAt(0);
        assertEquals(2, favorites.getAdapter().getCount());
        // Position 0 is phone, so clicking it starts that app.
        favorites.performItemClick(null, 0, 0);
        assertEquals("com.example.phone", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        View tools = (View) rows.getAdapter().getItem(4);
        assertEquals("57%", ((TextView) tools.findViewById(R.id.battery_text)).getText().toString());
        ((android.widget.GridView) tools.findViewById(R.id.tools_grid)).performItemClick(null, 0, 0);
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
        // The add-tool button sends a broadcast instead of starting an activity; only the latest
        // broadcast is checked.
        tools.findViewById(R.id.add_tool).performClick();
        java.util.List<Intent> broadcasts = shadowOf(launcher.getApplication()).getBroadcastIntents();
        assertEquals("com.cc.launcher.ACTION_ITOPTOOL_SELECT", broadcasts.get(broadcasts.size() - 1).getAction());

        View cleaner = (View) rows.getAdapter().getItem(1);
        // Fast clean ends the cached mail process and reports the memory it freed in the row's
        // text.
        cleaner.findViewById(R.id.part_fastclean).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.mail", shadowOf(am).getBackgroundPackage());
        assertTrue(((TextView) cleaner.findViewById(R.id.last_mem)).getText().toString().startsWith("Freed "));
    }

    /** The favourites' last tile, "+", opens the app chooser with them ticked; the apps chosen then fill the row. */
    @Test
    public void sidebarPlusTileChoosesTheFavouriteApps() {
        save("com.example.phone", FavoritesTable.CONTAINER_DOCK, 0, 0, 0);
        Launcher launcher = start();
        launcher.getSlidingMenu().showMenu();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = launcher.findViewById(android.R.id.list);
        android.widget.GridView favorites = (android.widget.GridView) ((android.view.ViewGroup)
                ((View) rows.getAdapter().getItem(3)).findViewById(R.id.recentapps_viewpager)).getChildAt(0);
        // The + tile follows the saved favourites, at position 1 after phone.
        assertEquals("+", ((TextView) favorites.getAdapter().getView(1, null, favorites)).getText().toString());

        // The click starts ChoseAppsActivity with the current favourites; building that activity
        // from the same intent shows phone, and only phone, ticked.
        favorites.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent choose = shadowOf(launcher).getNextStartedActivity();
        ListView apps = Robolectric.buildActivity(ChoseAppsActivity.class, choose).setup().get().findViewById(R.id.apps_list);
        for (int i = 0; i < apps.getCount(); i++) {
            assertEquals("Phone".equals(apps.getItemAtPosition(i).toString()), apps.isItemChecked(i));
        }
        // The result lists package/class components, each ending with a semicolon. The row then
        // holds mail and notes in that order plus the + tile, three in all, so phone is replaced
        // rather than kept.
        shadowOf(launcher).receiveResult(choose, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(ChoseAppsActivity.EXTRA_APPS, "com.example.mail/com.example.mail.Main;com.example.notes/com.example.notes.Main;"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, favorites.getAdapter().getCount());
        assertEquals("Mail", ((TextView) favorites.getAdapter().getView(0, null, favorites)).getText().toString());
        assertEquals("Notes", ((TextView) favorites.getAdapter().getView(1, null, favorites)).getText().toString());
    }

    @Test
    public void localeConfigurationIsSavedAndDailyCountersAreKept() throws Exception {
        // The locale file holds a UTF string followed by two ints; a made-up locale lets the test
        // see the launcher overwrite it with the current one.
        try (DataOutputStream out = new DataOutputStream(context.openFileOutput("launcher.preferences", 0))) {
            out.writeUTF("xx_XX");
            out.writeInt(1);
            out.writeInt(2);
        }
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Yesterday is stored as the last day, or day 2 when today is day 1 of the year, so that
        // it still differs; the launcher then treats this start as a new day.
        AppSettings.setLastResearchDay(context, today == 1 ? 2 : today - 1);
        AppSettings.setOpenAppTimes(context, 5);
        save("com.example.notes", FavoritesTable.CONTAINER_DESKTOP, 0, 0, 0);
        LauncherModel.addOrMoveItemInDatabase(context, new FolderInfo(), FavoritesTable.CONTAINER_DESKTOP, 0, 1, 0);

        Launcher launcher = start();
        File saved = context.getFileStreamPath("launcher.preferences");
        String locale = "xx_XX";
        // The file is read again every 20 ms, up to 50 times or about a second, until it no longer
        // holds the made-up locale.
        for (int i = 0; i < 50 && locale.equals("xx_XX"); i++) {
            Thread.sleep(20);
            try (DataInputStream in = new DataInputStream(new java.io.FileInputStream(saved))) {
                locale = in.readUTF();
            }
        }
        assertEquals(context.getResources().getConfiguration().locale.toString(), locale);

        // On a new day, the open counter drops from 5 to 0 and today is stored.
        assertEquals(today, AppSettings.getLastResearchDay(context));
        assertEquals(0, AppSettings.getOpenAppTimes(context));
        // Opening notes twice counts two opens but only one distinct app.
        launcher.mWorkspace.getPageAt(0).getChildAt(0, 0).performClick();
        launcher.mWorkspace.getPageAt(0).getChildAt(0, 0).performClick();
        assertEquals(2, AppSettings.getOpenAppTimes(context));
        assertEquals(1, AppSettings.getOpenAppNumber(context));
        // Opening the folder at cell (1,0) counts once, and the package-added and package-removed
        // broadcasts each count once.
        launcher.mWorkspace.getPageAt(0).getChildAt(1, 0).performClick();
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.new")));
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:com.example.old")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AppSettings.getOpenFolderTimes(context));
        assertEquals(1, AppSettings.getInstallAppNumber(context));
        assertEquals(1, AppSettings.getUnInstallAppNumber(context));
    }
}
