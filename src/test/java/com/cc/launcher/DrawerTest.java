/*
 * Robolectric tests that drive the launcher's app drawer end to end. Each test seeds shared
 * preferences, drawer database rows or app-usage records, builds a Launcher, opens the drawer
 * through its dock button, and then checks the visible pages, adapters, menus and started intents.
 * setUp installs three fake apps with different install times, so sorting by age has one recent
 * entry and two old ones. Helpers reach the drawer's first page either as the list page or as the
 * alphabetic grid page, read cells straight out of adapters, and run the app chooser screen
 * through to its result. The main looper is idled after each step that posts work, because posted
 * work only runs on an idle.
 */
package com.cc.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.cc.launcher.common.AppUsageTracker;
import com.cc.launcher.locker.UnlockPatternActivity;
import com.kk.liblauncher.swipesearch.WidgetIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Robolectric gives each test a fresh application, so preferences and database rows written
     * through this context stay within one test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs each AsyncTask body inline on the calling thread. Its completion is still posted to
        // the main looper, which is why the tests idle it before asserting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Notes gets the current time as its install time and the other two get 0. The install-age
        // test depends on this: Notes lands in the first section and Phone and Mail in the oldest
        // one.
        installApp("com.example.notes", "Notes", System.currentTimeMillis());
        installApp("com.example.phone", "Phone", 0);
        installApp("com.example.mail", "Mail", 0);
    }

    /**
     * Registers the package through LauncherTest's helper, then overwrites firstInstallTime on the
     * package manager's stored PackageInfo so that the test controls the age the drawer sorts by.
     */
    private void installApp(String pkg, String label, long installTime) {
        new LauncherTest().installApp(pkg, label);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(pkg).firstInstallTime = installTime;
    }

    /**
     * setup() runs create, start and resume. The first idle drains the work the launcher posts at
     * startup so the click acts on a loaded launcher, and the second idle drains what the click
     * posts before the caller inspects the tab host.
     */
    private static Launcher openDrawer() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        launcher.findViewById(R.id.all_apps_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /**
     * The cast holds only when the slide orientation preference is "List". Otherwise the first
     * child is an AlphabeticAppsPage and the cast throws ClassCastException.
     */
    private static AppsListPage page(Launcher launcher) {
        return (AppsListPage) launcher.mAppsCustomizeContent.getChildAt(0);
    }

    /** The first app cell of a list row: row = header, then the grid of cells. */
    private static View firstCell(AppsListPage page, int row) {
        // The row is built straight from the adapter with no recycled view, so no measure or
        // layout pass is needed.
        ViewGroup view = (ViewGroup) page.adapter.getView(row, null, page.getListView());
        GridView grid = (GridView) view.getChildAt(1);
        return grid.getAdapter().getView(0, null, grid);
    }

    /**
     * Pops the next start recorded by the shadow, so each call uses up one intent. If nothing was
     * started, the returned intent is null and getComponent throws.
     */
    private static ComponentName started(Launcher launcher) {
        return shadowOf(launcher).getNextStartedActivity().getComponent();
    }

    /**
     * The cast holds for the default orientation, which the tests use unless they set "List".
     */
    private static AlphabeticAppsPage grid(Launcher launcher) {
        return (AlphabeticAppsPage) launcher.mAppsCustomizeContent.getChildAt(0);
    }

    /** The titles of the apps that the drawer's grid shows below its header. */
    private static List<String> shownApps(Launcher launcher) {
        AppsListAdapter cells = grid(launcher).appsAdapter;
        List<String> titles = new ArrayList<String>();
        // Starting at getHeaderCount skips the header row, which holds the recent apps and null
        // padding cells. The instanceof check skips folders, so only app titles are collected.
        for (int i = cells.getHeaderCount(); i < cells.getCount(); i++) {
            if (cells.getItem(i) instanceof AppInfo) {
                titles.add(((AppInfo) cells.getItem(i)).title.toString());
            }
        }
        return titles;
    }

    /** Runs the app chooser started with the intent: the apps of those labels ticked, then Done. */
    private static Intent choose(Intent chooser, String... labels) {
        ChoseAppsActivity screen = Robolectric.buildActivity(ChoseAppsActivity.class, chooser).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.apps_list);
        for (int i = 0; i < list.getCount(); i++) {
            // Every row is set explicitly, ticked when its text is one of the labels and unticked
            // otherwise. Any row already ticked is cleared unless it is named. The text must match
            // the label exactly.
            list.setItemChecked(i, Arrays.asList(labels).contains(list.getItemAtPosition(i).toString()));
        }
        // Done is expected to set a result. The caller feeds that intent back through
        // receiveResult into the screen that started the chooser.
        screen.findViewById(R.id.apps_done).performClick();
        return shadowOf(screen).getResultIntent();
    }

    /**
     * Writes the folder straight into the launcher database under the given container, with zero
     * for the three position arguments. It must run before the launcher loads for the drawer to
     * show it on its first bind.
     */
    private void saveFolder(String title, long container) {
        FolderInfo folder = new FolderInfo();
        folder.title = title;
        LauncherModel.addOrMoveItemInDatabase(context, folder, container, 0, 0, 0);
    }

    @Test
    public void theDockButtonOpensTheDrawerAndBackClosesIt() {
        Launcher launcher = openDrawer();
        // The workspace's parent stands for the whole desktop. Opening the drawer hides the
        // desktop and workspace with INVISIBLE, while closing it hides the tab host with GONE.
        View desktop = (View) launcher.mWorkspace.getParent();
        assertEquals(View.VISIBLE, launcher.mAppsCustomizeTabHost.getVisibility());
        assertEquals(View.INVISIBLE, desktop.getVisibility());
        assertEquals(View.INVISIBLE, launcher.mWorkspace.getVisibility());
        assertEquals("APPS", launcher.mAppsCustomizeTabHost.getCurrentTabTag());

        launcher.onBackPressed();
        assertEquals(View.GONE, launcher.mAppsCustomizeTabHost.getVisibility());
        assertEquals(View.VISIBLE, desktop.getVisibility());
        assertEquals(View.VISIBLE, launcher.mWorkspace.getVisibility());
    }

    @Test
    public void aGroupAddedFromTheDrawerGetsATabThatShowsOnlyItsApps() {
        // Seeds one saved group, Games, holding Phone. The count of 5 tabs below includes this tab
        // and the Work tab added here.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_drawer_groups", "g1;Games;1;com.example.phone/com.example.phone.Main").commit();
        Launcher launcher = openDrawer();
        // The menu's Add group opens this screen once the pro key is there.
        AppsDrawerGroupsActivity.startAddGroup(launcher);
        AppsDrawerGroupsActivity groups = Robolectric.buildActivity(AppsDrawerGroupsActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        ((EditText) groups.findViewById(R.id.group_name)).setText("Work");
        // The group-apps button starts the chooser. Its result, with only Mail ticked, is fed
        // back, and the groups screen then finishes on its own.
        groups.findViewById(R.id.group_apps).performClick();
        Intent chooser = shadowOf(groups).getNextStartedActivity();
        shadowOf(groups).receiveResult(chooser, Activity.RESULT_OK, choose(chooser, "Mail"));
        assertTrue(groups.isFinishing());
        // Lets the launcher rebuild its tabs for the new group.
        shadowOf(Looper.getMainLooper()).idle();

        AppsCustomizeTabHost tabHost = launcher.mAppsCustomizeTabHost;
        assertEquals(5, tabHost.getTabWidget().getTabCount());
        // Tab 4 is the last one, the new Work group. Clicking it and idling swaps the paged
        // content, so grid() returns that group's page.
        tabHost.getTabWidget().getChildTabViewAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlphabeticAppsPage page = grid(launcher);
        assertEquals("Work", page.tabName);
        assertEquals(1, page.appsAdapter.getAppCount());
        assertEquals("Mail", ((AppInfo) page.appsAdapter.getItem(page.appsAdapter.getHeaderCount())).title);
    }

    @Test
    public void appsAreListedByLetterOrInstallAgeAndATapStartsOne() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_drawer_slide_orientation", "List").commit();
        Launcher launcher = openDrawer();
        AppsListPage page = page(launcher);
        List names = page.adapter.getSectionNames();
        int m = names.indexOf("M");
        // The sections run M, N, P for Mail, Notes and Phone. The chained comparisons also prove
        // that all three exist: a missing letter gives -1, which would fail one of the checks.
        assertTrue(m >= 0 && m < names.indexOf("N") && names.indexOf("N") < names.indexOf("P"));
        // Row index equals section index because the adapter has one row per section.
        firstCell(page, names.indexOf("N")).performClick();
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.Main"), started(launcher));

        // The letter goes through the content rather than the page. The current page must record
        // the section index and mark that section's adapter as selected.
        launcher.mAppsCustomizeContent.onLetterSelected("P");
        assertEquals(names.indexOf("P"), page.selectedIndex);
        assertTrue(page.getSelectedWidgetAdapter().selected);

        // Sort mode "1" sorts by install age. A new launcher and drawer are built so the
        // preference is read afresh.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_apps_sort_mode", "1").commit();
        page = page(openDrawer());
        names = page.adapter.getSectionNames();
        // Notes, installed at setUp time, opens the first section and is its first cell, while
        // Phone and Mail, installed at time 0, fall into the last section.
        assertEquals(context.getString(R.string.category_installed_today), names.get(0));
        assertEquals(context.getString(R.string.category_installed_long_ago), names.get(names.size() - 1));
        assertEquals("Notes", ((android.widget.TextView) firstCell(page, 0)).getText().toString());
    }

    @Test
    public void theGridShowsRecentAppsThenFoldersThenAppsAndATapStartsOne() {
        // One recorded use makes Phone the single recent app, shown in the header ahead of the
        // folders and apps.
        AppUsageTracker.getInstance(context).addUse(new ComponentName("com.example.phone", "com.example.phone.Main"));
        saveFolder("Games", LauncherModel.CONTAINER_DRAWER);
        saveFolder("Books", LauncherModel.CONTAINER_DRAWER);
        Launcher launcher = openDrawer();
        AlphabeticAppsPage page = grid(launcher);
        AppsListAdapter cells = page.appsAdapter;
        int header = cells.getHeaderCount();
        assertEquals(page.appsGrid.getAdapter(), cells);
        // The header spans exactly one grid row, as many cells as the device profile has columns.
        assertEquals(LauncherState.getInstance().getDeviceProfile().allAppsNumCols, header);
        assertEquals("Phone", ((AppInfo) cells.getItem(0)).title);
        // With one recent app, the rest of the header row is null padding, starting at index 1.
        assertEquals(null, cells.getItem(1));
        // Folders follow the header sorted by title, so Books comes before Games although it was
        // saved second.
        assertEquals("Books", ((FolderInfo) cells.getItem(header)).title);
        assertEquals("Games", ((FolderInfo) cells.getItem(header + 1)).title);

        // Selecting N sets selectedStart to the adapter position of the first app under that
        // letter, Notes.
        launcher.mAppsCustomizeContent.onLetterSelected("N");
        AppInfo notes = (AppInfo) cells.getItem(page.selectedStart);
        assertEquals("Notes", notes.title);
        // The cell view comes straight from the adapter, so the click works without a laid-out
        // grid.
        cells.getView(page.selectedStart, null, page.appsGrid).performClick();
        assertEquals(notes.componentName, started(launcher));
    }

    @Test
    public void searchSuggestsTheAppsUsedLastAndATapStartsOne() {
        // Phone gets the one recorded use so that it is the first suggestion.
        AppUsageTracker.getInstance(context).addUse(new ComponentName("com.example.phone", "com.example.phone.Main"));
        Launcher launcher = openDrawer();
        View swipe = launcher.findViewById(R.id.swipe_search);
        long time = android.os.SystemClock.uptimeMillis();
        // A 300-pixel drag down the swipe area within 50 ms opens the search view. The idle lets
        // it attach.
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
        AppsCustomizeTabHost tabHost = launcher.mAppsCustomizeTabHost;
        assertNotNull(tabHost.searchView);
        RecyclerView results = (RecyclerView) tabHost.searchView.findViewById(WidgetIds.recyclerView);
        // RecyclerView creates child views only during layout, so it is measured and laid out at
        // 1080 by 1920 before getChildAt(0) can return the first suggestion.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        // The suggestions must hold at least three entries, as many as the installed apps.
        assertTrue(results.getAdapter().getItemCount() >= 3);
        results.getChildAt(0).performClick();
        assertEquals(new ComponentName("com.example.phone", "com.example.phone.Main"), started(launcher));

        // Search opened from the button must close on Back without closing the drawer, so the tab
        // host stays visible.
        launcher.findViewById(R.id.search_button).performClick();
        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tabHost.getVisibility());
    }

    @Test
    public void aTabTakesDownIntoThePaneAndTheMenuButtonGivesWayWhileTheListScrolls() {
        Launcher launcher = openDrawer();
        View tab = launcher.mAppsCustomizeTabHost.getTabWidget().getChildTabViewAt(0);
        // The tab must be an AccessibleTabView. DPAD_DOWN sent to it directly must move focus into
        // the paged content.
        assertTrue(tab instanceof AccessibleTabView);
        assertTrue(tab.requestFocus());
        tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(launcher.mAppsCustomizeContent.isFocused());

        com.cc.launcher.widget.SimpleSpinner menu = launcher.mAppsCustomizeTabHost.menuButton;
        View grid = ((AlphabeticAppsPage) launcher.mAppsCustomizeContent.getChildAt(0)).appsGrid;
        long time = android.os.SystemClock.uptimeMillis();
        // A 200-pixel drag down the grid counts as a scroll. The menu button must be disabled at
        // once and be gone once 500 ms of posted work has run.
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 50, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        assertFalse(menu.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, menu.getVisibility());
        // After the finger lifts, two seconds let the button return fully scaled and enabled.
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 250, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(1f, menu.getScaleX(), 0f);
        assertTrue(menu.isEnabled());
    }

    @Test
    public void theMenuOpensItsTargetsAndNewFolderAndAddGroupAskForThePurchase() {
        Launcher launcher = openDrawer();
        com.cc.launcher.widget.SimpleSpinner menu = launcher.mAppsCustomizeTabHost.menuButton;
        // The menu is clicked before each pick so the popup is showing, and each pick passes both
        // the row position and the row id.
        menu.performClick();
        assertTrue(menu.popup.isShowing());
        ListView items = menu.popup.getListView();
        assertEquals(7, items.getAdapter().getCount());
        // Without the purchase in place, rows 5 and 6 both start the same purchase intent.
        items.performItemClick(null, 5, 302);
        Intent purchase = shadowOf(launcher).getNextStartedActivity();
        assertEquals("market://details?id=com.itop.launcher.prokey", purchase.getDataString());
        menu.performClick();
        menu.popup.getListView().performItemClick(null, 6, 306);
        assertEquals(purchase.getDataString(), shadowOf(launcher).getNextStartedActivity().getDataString());

        menu.performClick();
        // Row 3 starts an intent in the market category.
        menu.popup.getListView().performItemClick(null, 3, 300);
        assertTrue(shadowOf(launcher).getNextStartedActivity().hasCategory(Intent.CATEGORY_APP_MARKET));
        menu.performClick();
        // Row 0 opens the drawer sorting preference screen.
        menu.popup.getListView().performItemClick(null, 0, 305);
        assertEquals("com.cc.launcher.setting.pref.DrawerSortingPrefActivity", started(launcher).getClassName());

        menu.performClick();
        // With no lock pattern set, row 1 goes straight to the chooser, and the drawer content
        // stays hidden until the launcher resumes.
        menu.popup.getListView().performItemClick(null, 1, 303);
        assertEquals(ChoseAppsActivity.class.getName(), started(launcher).getClassName());
        View content = launcher.mAppsCustomizeTabHost.getContentView();
        assertEquals(View.INVISIBLE, content.getVisibility());
        launcher.onResume();
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void hideAppsAsksForThePatternFirstAndTheTickedAppsLeaveTheDrawer() {
        // A lock pattern makes row 1 ask for the unlock screen first. Guest mode with a hidden
        // list already hides Phone, whose entry is written as package/class followed by ';'.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_lock_pattern", "0123")
                .putBoolean("pref_guest_mode", true)
                .putString("pref_guest_mode_hidden_apps", "com.example.phone/com.example.phone.Main;").commit();
        Launcher launcher = openDrawer();
        assertFalse(shownApps(launcher).contains("Phone"));
        com.cc.launcher.widget.SimpleSpinner menu = launcher.mAppsCustomizeTabHost.menuButton;
        menu.performClick();
        menu.popup.getListView().performItemClick(null, 1, 303);
        Intent unlock = shadowOf(launcher).getNextStartedActivity();
        assertEquals(UnlockPatternActivity.class.getName(), unlock.getComponent().getClassName());
        // An OK result with no data counts as an unlock and leads straight on to the chooser.
        shadowOf(launcher).receiveResult(unlock, Activity.RESULT_OK, null);

        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        // The drawer is already open, so Mail must leave it without reopening while Notes stays.
        shadowOf(launcher).receiveResult(chooser, Activity.RESULT_OK, choose(chooser, "Mail"));
        assertFalse(shownApps(launcher).contains("Mail"));
        assertTrue(shownApps(launcher).contains("Notes"));
    }

    @Test
    public void appsHiddenOnTheSecurityScreenLeaveTheDrawerWhenTheLauncherComesBack() {
        // The drawer stays closed while apps are hidden, so the change is picked up through pause
        // and resume.
        org.robolectric.android.controller.ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        com.cc.launcher.setting.pref.CommonSecurityAndPrivacyPrefActivity security = Robolectric.buildActivity(
                com.cc.launcher.setting.pref.CommonSecurityAndPrivacyPrefActivity.class).setup().get();
        android.preference.Preference hidden = security.findPreference("pref_hidden_apps");
        // The click listener is called directly, so the preference screen needs no layout.
        hidden.getOnPreferenceClickListener().onPreferenceClick(hidden);
        Intent chooser = shadowOf(security).getNextStartedActivity();
        shadowOf(security).receiveResult(chooser, Activity.RESULT_OK, choose(chooser, "Notes"));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.all_apps_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shownApps(controller.get()).contains("Notes"));
        assertTrue(shownApps(controller.get()).contains("Mail"));
    }

    @Test
    public void aNewFolderHoldsTheChosenAppsAndATapOpensIt() {
        Launcher launcher = openDrawer();
        // The menu's New folder asks for the apps this way once the pro key is there.
        ChoseAppsActivity.startForResult(launcher, new ArrayList<String>(), "", "", 34);
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        // Mail and Notes are chosen. The 100 ms idle lets the new folder be created and bound into
        // the grid.
        shadowOf(launcher).receiveResult(chooser, Activity.RESULT_OK, choose(chooser, "Mail", "Notes"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        GridView cells = grid(launcher).appsGrid;
        // The new folder is the first cell after the header, at the child index equal to the
        // header count.
        View folder = cells.getChildAt(grid(launcher).appsAdapter.getHeaderCount());
        // The folder takes the create-folder menu string as its title.
        assertEquals(context.getString(R.string.menu_create_folder), ((FolderInfo) folder.getTag()).title);

        folder.performClick();
        // The open folder is the last child added to the drag layer. Its child 1 holds one cell
        // per chosen app, which gives 2 here.
        ViewGroup open = (ViewGroup) launcher.mDragLayer.getChildAt(launcher.mDragLayer.getChildCount() - 1);
        ViewGroup apps = (ViewGroup) open.getChildAt(1);
        assertEquals(2, apps.getChildCount());
        apps.getChildAt(0).performClick();
        // Each folder cell carries a ShortcutInfo tag whose intent component must be the activity
        // started.
        assertEquals(((ShortcutInfo) apps.getChildAt(0).getTag()).intent.getComponent(), started(launcher));
    }

    @Test
    public void desktopFoldersStayOutOfTheDrawer() {
        saveFolder("Books", LauncherModel.CONTAINER_DRAWER);
        saveFolder("Desk", FavoritesTable.CONTAINER_DESKTOP);
        AppsListAdapter cells = grid(openDrawer()).appsAdapter;
        // Books is first after the header and the next item is already an app, so Desk, a desktop
        // folder, is left out.
        assertEquals("Books", ((FolderInfo) cells.getItem(cells.getHeaderCount())).title);
        assertTrue(cells.getItem(cells.getHeaderCount() + 1) instanceof AppInfo);

        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_drawer_slide_orientation", "List").commit();
        AppsListPage list = page(openDrawer());
        // In list orientation the drawer folders gather under a leading "#" section holding one
        // entry, Books.
        assertEquals("#", list.adapter.getSectionNames().get(0));
        assertEquals(1, ((SectionItem) list.adapter.getItem(0)).getAdapter().getCount());
    }

    @Test
    public void aFingerAlongTheRulerPicksLettersAndASwipeOpensOneSearch() {
        Launcher launcher = openDrawer();
        View swipe = launcher.findViewById(R.id.swipe_search);
        View ruler = launcher.mAppsCustomizeTabHost.getRulerView();
        // Row height in pixels is the ruler font size plus the gap between letters.
        float row = context.getResources().getDimensionPixelSize(R.dimen.ruler_font_size)
                + context.getResources().getDimensionPixelSize(R.dimen.rulerview_letter_gap);
        // From the row of A (after @ and #) to the row of N.
        drag(swipe, ruler.getLeft() + ruler.getWidth() / 2f, ruler.getTop() + row * 2.5f, ruler.getTop() + row * 15.5f);
        // A drag that starts on the ruler picks letters and must not open the search.
        assertEquals(null, launcher.mAppsCustomizeTabHost.searchView);
        AlphabeticAppsPage page = grid(launcher);
        assertEquals("Notes", ((AppInfo) page.appsAdapter.getItem(page.selectedStart)).title);

        // A 120-pixel drag at x 100, away from the ruler, opens the search. Its ten move events
        // must add exactly one DrawerSearchView beside the swipe area.
        drag(swipe, 100, 50, 170);
        ViewGroup parent = (ViewGroup) swipe.getParent();
        int searches = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            searches += parent.getChildAt(i) instanceof com.kk.liblauncher.swipesearch.view.DrawerSearchView ? 1 : 0;
        }
        assertEquals(1, searches);
    }

    /**
     * Sends a DOWN, then ten evenly spaced MOVEs 10 ms apart ending exactly at toY, then an UP at
     * 110 ms. For example, fromY 50 and toY 170 give moves at 62, 74 and so on up to 170.
     */
    private static void drag(View view, float x, float fromY, float toY) {
        long time = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void theChosenColumnsAndHiddenTabsApplyWhenTheDrawerOpens() {
        // The column count is stored as the string "5".
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_drawer_columns", "5")
                .putBoolean("pref_drawer_tabs_hidden", true).commit();
        Launcher launcher = openDrawer();
        assertEquals(5, grid(launcher).appsGrid.getNumColumns());
        // Hidden tabs hide only the tab strip, while the search and menu buttons stay shown.
        assertFalse(launcher.mAppsCustomizeTabHost.getTabWidget().isShown());
        assertTrue(launcher.findViewById(R.id.search_button).isShown());
        assertTrue(launcher.mAppsCustomizeTabHost.menuButton.isShown());
    }

    @Test
    public void anAppInstalledWhileTheLauncherRunsJoinsTheDrawer() {
        Launcher launcher = openDrawer();
        // The package is registered before the broadcast so that the launcher finds it when
        // handling the package URI. The idle lets the resulting reload bind.
        installApp("com.example.maps", "Maps", 0);
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownApps(launcher).contains("Maps"));
    }
}
