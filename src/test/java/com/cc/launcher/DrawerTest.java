package com.cc.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.cc.launcher.common.AppUsageTracker;
import com.kk.liblauncher.swipesearch.WidgetIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        installApp("com.example.notes", "Notes", System.currentTimeMillis());
        installApp("com.example.phone", "Phone", 0);
        installApp("com.example.mail", "Mail", 0);
    }

    private void installApp(String pkg, String label, long installTime) {
        new LauncherTest().installApp(pkg, label);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(pkg).firstInstallTime = installTime;
    }

    private static Launcher openDrawer() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        launcher.findViewById(R.id.all_apps_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    private static AppsListPage page(Launcher launcher) {
        return (AppsListPage) launcher.mAppsCustomizeContent.getChildAt(0);
    }

    /** The first app cell of a list row: row = header, then the grid of cells. */
    private static View firstCell(AppsListPage page, int row) {
        ViewGroup view = (ViewGroup) page.adapter.getView(row, null, page.getListView());
        GridView grid = (GridView) view.getChildAt(1);
        return grid.getAdapter().getView(0, null, grid);
    }

    private static ComponentName started(Launcher launcher) {
        return shadowOf(launcher).getNextStartedActivity().getComponent();
    }

    @Test
    public void theDockButtonOpensTheDrawerAndBackClosesIt() {
        Launcher launcher = openDrawer();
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
    public void aGroupTabShowsOnlyTheGroupsApps() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_drawer_groups", "g1;Work;1;com.example.mail/com.example.mail.Main").commit();
        Launcher launcher = openDrawer();
        AppsCustomizeTabHost tabHost = launcher.mAppsCustomizeTabHost;
        assertEquals(4, tabHost.getTabWidget().getTabCount());
        tabHost.getTabWidget().getChildTabViewAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlphabeticAppsPage page = (AlphabeticAppsPage) launcher.mAppsCustomizeContent.getChildAt(0);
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
        assertTrue(m >= 0 && m < names.indexOf("N") && names.indexOf("N") < names.indexOf("P"));
        firstCell(page, names.indexOf("N")).performClick();
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.Main"), started(launcher));

        launcher.mAppsCustomizeContent.onLetterSelected("P");
        assertEquals(names.indexOf("P"), page.selectedIndex);
        assertTrue(page.getSelectedWidgetAdapter().selected);

        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_apps_sort_mode", "1").commit();
        page = page(openDrawer());
        names = page.adapter.getSectionNames();
        assertEquals(context.getString(R.string.category_installed_today), names.get(0));
        assertEquals(context.getString(R.string.category_installed_long_ago), names.get(names.size() - 1));
        assertEquals("Notes", ((android.widget.TextView) firstCell(page, 0)).getText().toString());
    }

    @Test
    public void theGridShowsRecentAppsThenFoldersThenAppsAndATapStartsOne() {
        AppUsageTracker.getInstance(context).addUse(new ComponentName("com.example.phone", "com.example.phone.Main"));
        FolderInfo folder = new FolderInfo();
        folder.title = "Games";
        LauncherModel.addOrMoveItemInDatabase(context, folder, LauncherModel.CONTAINER_DRAWER, 0, 0, 0);
        FolderInfo books = new FolderInfo();
        books.title = "Books";
        LauncherModel.addOrMoveItemInDatabase(context, books, LauncherModel.CONTAINER_DRAWER, 0, 0, 0);
        Launcher launcher = openDrawer();
        AlphabeticAppsPage page = (AlphabeticAppsPage) launcher.mAppsCustomizeContent.getChildAt(0);
        AppsListAdapter cells = page.appsAdapter;
        int header = cells.getHeaderCount();
        assertEquals(page.appsGrid.getAdapter(), cells);
        assertEquals(LauncherState.getInstance().getDeviceProfile().allAppsNumCols, header);
        assertEquals("Phone", ((AppInfo) cells.getItem(0)).title);
        assertEquals(null, cells.getItem(1));
        assertEquals("Books", ((FolderInfo) cells.getItem(header)).title);
        assertEquals("Games", ((FolderInfo) cells.getItem(header + 1)).title);

        launcher.mAppsCustomizeContent.onLetterSelected("N");
        AppInfo notes = (AppInfo) cells.getItem(page.selectedStart);
        assertEquals("Notes", notes.title);
        cells.getView(page.selectedStart, null, page.appsGrid).performClick();
        assertEquals(notes.componentName, started(launcher));
    }

    @Test
    public void searchSuggestsTheAppsUsedLastAndATapStartsOne() {
        AppUsageTracker.getInstance(context).addUse(new ComponentName("com.example.phone", "com.example.phone.Main"));
        Launcher launcher = openDrawer();
        View swipe = launcher.findViewById(R.id.swipe_search);
        long time = android.os.SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
        AppsCustomizeTabHost tabHost = launcher.mAppsCustomizeTabHost;
        assertNotNull(tabHost.searchView);
        RecyclerView results = (RecyclerView) tabHost.searchView.findViewById(WidgetIds.recyclerView);
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        assertTrue(results.getAdapter().getItemCount() >= 3);
        results.getChildAt(0).performClick();
        assertEquals(new ComponentName("com.example.phone", "com.example.phone.Main"), started(launcher));

        launcher.findViewById(R.id.search_button).performClick();
        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tabHost.getVisibility());
    }

    @Test
    public void aTabTakesDownIntoThePaneAndTheMenuButtonGivesWayWhileTheListScrolls() {
        Launcher launcher = openDrawer();
        View tab = launcher.mAppsCustomizeTabHost.getTabWidget().getChildTabViewAt(0);
        assertTrue(tab instanceof AccessibleTabView);
        assertTrue(tab.requestFocus());
        tab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(launcher.mAppsCustomizeContent.isFocused());

        com.cc.launcher.widget.SimpleSpinner menu = launcher.mAppsCustomizeTabHost.menuButton;
        View grid = ((AlphabeticAppsPage) launcher.mAppsCustomizeContent.getChildAt(0)).appsGrid;
        long time = android.os.SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 50, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        assertFalse(menu.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, menu.getVisibility());
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 250, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(1f, menu.getScaleX(), 0f);
        assertTrue(menu.isEnabled());
    }

    @Test
    public void theMenuOpensItsTargetsAndNewFolderAsksForThePurchase() {
        Launcher launcher = openDrawer();
        com.cc.launcher.widget.SimpleSpinner menu = launcher.mAppsCustomizeTabHost.menuButton;
        menu.performClick();
        assertTrue(menu.popup.isShowing());
        ListView items = menu.popup.getListView();
        assertEquals(7, items.getAdapter().getCount());
        items.performItemClick(null, 5, 302);
        Intent purchase = shadowOf(launcher).getNextStartedActivity();
        assertEquals("market://details?id=com.itop.launcher.prokey", purchase.getDataString());

        menu.performClick();
        menu.popup.getListView().performItemClick(null, 3, 300);
        assertTrue(shadowOf(launcher).getNextStartedActivity().hasCategory(Intent.CATEGORY_APP_MARKET));
        menu.performClick();
        menu.popup.getListView().performItemClick(null, 0, 305);
        assertEquals("com.cc.launcher.setting.pref.DrawerSortingPrefActivity", started(launcher).getClassName());

        menu.performClick();
        menu.popup.getListView().performItemClick(null, 1, 303);
        assertEquals("com.cc.launcher.HideAppsShowActivity", started(launcher).getClassName());
        View content = launcher.mAppsCustomizeTabHost.getContentView();
        assertEquals(View.INVISIBLE, content.getVisibility());
        launcher.onResume();
        assertEquals(View.VISIBLE, content.getVisibility());
    }
}
