/*
 * Drives a full Launcher under Robolectric through desktop editing. It covers the long-press menu,
 * dragging from the drawer and across the desktop, the locked layout, and widgets added by
 * broadcast and resized. It also covers folders, removed packages, launcher and sidebar
 * broadcasts, ad slots and built-in widgets. Each test seeds the favorites table through
 * LauncherModel.addOrMoveItemInDatabase (container, screen, cell x, cell y), starts a launcher
 * that loads it, acts through views, broadcasts or menu entries, and checks both the views and the
 * rows. start and send idle the main looper after acting, pick runs the menu listener directly,
 * and drag and cellCentre turn cells into touch points in the root view.
 */
package com.cc.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welrovan.themestore.service.ThemeConfigService;
import com.welrovan.themestore.util.ThemeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DesktopEditTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // AsyncTasks run inline, so the launcher's load completes when the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Uses LauncherTest's installApp helper for the two apps the tests place.
        LauncherTest apps = new LauncherTest();
        apps.installApp("com.example.notes", "Notes");
        apps.installApp("com.example.mail", "Mail");
    }

    private static Launcher start() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Idling lets the load posted during setup bind its items before the caller looks up
        // cells.
        idle();
        return launcher;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(Intent intent) {
        context.sendBroadcast(intent);
        idle();
    }

    /** Opens the item's long-press menu and picks the entry. */
    private static void pick(View item, int action) {
        // The long click must be handled, or there is no menu to pick from.
        assertTrue(item.performLongClick());
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's listener directly with the entry found by id, instead of tapping a
        // shown menu item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(action));
        idle();
    }

    private int rows(String selection, String... args) {
        Cursor c = context.getContentResolver().query(FavoritesTable.CONTENT_URI, null, selection, args, null);
        try {
            // The number of matching favorites rows; the cursor is closed even if counting throws.
            return c.getCount();
        } finally {
            c.close();
        }
    }

    @Test
    public void longPressMenuRemovesRenamesAndOpensAppInfo() {
        ShortcutInfo notes = new ShortcutInfo(new ComponentName("com.example.notes", "com.example.notes.Main"), new IconCache(context));
        LauncherModel.addOrMoveItemInDatabase(context, notes, FavoritesTable.CONTAINER_DESKTOP, 0, 1, 1);
        ShortcutInfo mail = new ShortcutInfo(new ComponentName("com.example.mail", "com.example.mail.Main"), new IconCache(context));
        LauncherModel.addOrMoveItemInDatabase(context, mail, FavoritesTable.CONTAINER_DOCK, 0, 2, 0);
        Launcher launcher = start();
        CellLayout page = launcher.mWorkspace.getPageAt(0);

        // Entry 101 on the desktop's Notes must start the app-details settings screen for its
        // package.
        pick(page.getChildAt(1, 1), 101);
        Intent details = shadowOf(launcher).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.notes", details.getData().toString());

        // Entry 105 opens a dialog whose view is the name field; confirming must retitle both the
        // icon and its row.
        pick(page.getChildAt(1, 1), 105);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("My notes");
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("My notes", ((TextView) page.getChildAt(1, 1)).getText().toString());
        assertEquals(1, rows(FavoritesTable.TITLE + "=?", "My notes"));

        // Entry 102 must take the item off the page and delete its row by id.
        pick(page.getChildAt(1, 1), 102);
        assertNull(page.getChildAt(1, 1));
        assertEquals(0, rows(FavoritesTable._ID + "=?", String.valueOf(notes.id)));

        View dock = launcher.mHotseat.getChildAt(2, 0);
        // The dock item's entry 107 leads to a dialog, and its positive button to a store details
        // intent for the prokey package.
        pick(dock, 107);
        idle();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent purchase = shadowOf(launcher).getNextStartedActivity();
        assertEquals("market://details?id=com.itop.launcher.prokey", purchase.getDataString());
    }

    /** The finger's moves and its lift, in the launcher's root view. */
    static void drag(Launcher launcher, float... points) {
        for (int i = 0; i < points.length; i += 2) {
            // Points come in x, y pairs; every pair but the last is a move and the last is the
            // lift. For six floats, i = 0 and 2 give moves and i = 4 the lift, since 4 + 2 is not
            // below 6. No down event is sent, so a long click must already have started the drag.
            int action = i + 2 < points.length ? android.view.MotionEvent.ACTION_MOVE : android.view.MotionEvent.ACTION_UP;
            android.view.MotionEvent event = android.view.MotionEvent.obtain(0, 0, action, points[i], points[i + 1], 0);
            launcher.mDragLayer.dispatchTouchEvent(event);
            event.recycle();
        }
        // A second of looper time lets drop and page animations finish before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Where the cell's centre of the page, once shown, lies in the launcher's root view, the page shrunk or not. */
    static float[] cellCentre(Launcher launcher, CellLayout page, int cellX, int cellY) {
        int[] root = new int[2];
        int[] workspace = new int[2];
        launcher.mDragLayer.getLocationInWindow(root);
        launcher.mWorkspace.getLocationInWindow(workspace);
        // The cell's centre in the page's unscaled coordinates: for a page 1000 px wide with 4
        // columns, cell 2 gives (2 + 0.5) * 250 = 625.
        float x = (cellX + 0.5f) * page.getWidth() / page.getCountX();
        float y = (cellY + 0.5f) * page.getHeight() / page.getCountY();
        // Scales the offset from the page's centre by the page's scale, then adds where the
        // workspace lies relative to the root view; with scale 0.8 the 625 above becomes 500 + 125
        // * 0.8 = 600 before that offset.
        return new float[]{workspace[0] - root[0] + page.getWidth() / 2f + (x - page.getWidth() / 2f) * page.getScaleX(),
                workspace[1] - root[1] + page.getHeight() / 2f + (y - page.getHeight() / 2f) * page.getScaleY()};
    }

    @Test
    public void appDraggedFromTheDrawerLandsOnTheCellWhereTheFingerIsLifted() {
        Launcher launcher = start();
        launcher.findViewById(R.id.all_apps_button).performClick();
        idle();
        AlphabeticAppsPage page = (AlphabeticAppsPage) launcher.mAppsCustomizeContent.getChildAt(0);
        // Starts after the adapter's header entries so that only app entries are cast to AppInfo.
        for (int i = page.appsAdapter.getHeaderCount(); i < page.appsAdapter.getCount(); i++) {
            if ("Mail".equals(String.valueOf(((AppInfo) page.appsAdapter.getItem(i)).title))) {
                // Long-pressing Mail's drawer entry must hide the drawer and put the workspace
                // into overview for the drop.
                assertTrue(page.appsAdapter.getView(i, null, page.appsGrid).performLongClick());
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, launcher.mAppsCustomizeTabHost.getVisibility());
        assertTrue(launcher.mWorkspace.isInOverview());

        // The target is computed while the pages are shrunk in overview, which cellCentre takes
        // into account through the page's scale.
        float[] cell = cellCentre(launcher, launcher.mWorkspace.getPageAt(1), 2, 3);
        // The first move is at the right edge of the root view; after the lift the workspace must
        // be on page 1 with Mail in cell (2, 3).
        drag(launcher, launcher.mDragLayer.getWidth() - 1, 100, cell[0], cell[1], cell[0], cell[1]);
        assertEquals(1, launcher.mWorkspace.getCurrentPage());

        assertFalse(launcher.mWorkspace.isInOverview());
        TextView dropped = (TextView) launcher.mWorkspace.getPageAt(1).getChildAt(2, 3);
        assertEquals("Mail", dropped.getText().toString());
        assertEquals(1, rows(FavoritesTable.INTENT + " LIKE ? AND " + FavoritesTable.SCREEN + "=1 AND "
                + FavoritesTable.CELLX + "=2 AND " + FavoritesTable.CELLY + "=3", "%com.example.mail%"));
        // A newly started launcher must load Mail from its row at the same cell.
        assertEquals("Mail", ((TextView) start().mWorkspace.getPageAt(1).getChildAt(2, 3)).getText().toString());
    }

    @Test
    public void aDesktopItemLongPressedAndDraggedMovesToTheCellWhereTheFingerIsLifted() {
        ShortcutInfo notes = new ShortcutInfo(new ComponentName("com.example.notes", "com.example.notes.Main"), new IconCache(context));
        LauncherModel.addOrMoveItemInDatabase(context, notes, FavoritesTable.CONTAINER_DESKTOP, 0, 1, 1);
        Launcher launcher = start();
        CellLayout page = launcher.mWorkspace.getPageAt(0);
        float[] from = cellCentre(launcher, page, 1, 1);

        assertTrue(page.getChildAt(1, 1).performLongClick());
        // A lift at the press point without movement must leave the item in place and show its
        // menu.
        drag(launcher, from[0], from[1], from[0], from[1]);
        assertTrue(ShadowPopupMenu.getLatestPopupMenu() != null && shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());
        assertEquals(notes.id, ((ApplicationItem) page.getChildAt(1, 1).getTag()).id);

        assertTrue(page.getChildAt(1, 1).performLongClick());
        float[] to = cellCentre(launcher, page, 3, 4);
        // After a 40 px move the menu must be closed, and the lift at cell (3, 4) must move both
        // the item and its row there.
        drag(launcher, from[0], from[1], from[0] + 40, from[1] + 40, to[0], to[1]);
        assertFalse(shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());
        assertFalse(launcher.mWorkspace.isInOverview());
        assertNull(page.getChildAt(1, 1));
        assertEquals(notes.id, ((ApplicationItem) page.getChildAt(3, 4).getTag()).id);
        assertEquals(1, rows(FavoritesTable._ID + "=? AND " + FavoritesTable.CELLX + "=3 AND " + FavoritesTable.CELLY + "=4",
                String.valueOf(notes.id)));
    }

    @Test
    public void aLockedDesktopLayoutKeepsItsItemsWithoutTheirMenus() {
        ShortcutInfo notes = new ShortcutInfo(new ComponentName("com.example.notes", "com.example.notes.Main"), new IconCache(context));
        LauncherModel.addOrMoveItemInDatabase(context, notes, FavoritesTable.CONTAINER_DESKTOP, 0, 1, 1);
        // Switches on pref_desktop_locked through the settings screen before the launcher starts.
        LauncherSettingTest.click(LauncherSettingTest.open(com.cc.launcher.setting.pref.DesktopScreenManagementPrefActivity.class),
                "pref_desktop_locked");
        Launcher launcher = start();
        CellLayout page = launcher.mWorkspace.getPageAt(0);
        float[] from = cellCentre(launcher, page, 1, 1);
        float[] to = cellCentre(launcher, page, 3, 4);

        assertTrue(page.getChildAt(1, 1).performLongClick());
        drag(launcher, from[0], from[1], from[0] + 40, from[1] + 40, to[0], to[1]);
        // With the layout locked, the same drag must show no menu and move nothing.
        assertNull(ShadowPopupMenu.getLatestPopupMenu());
        assertEquals(notes.id, ((ApplicationItem) page.getChildAt(1, 1).getTag()).id);
        assertNull(page.getChildAt(3, 4));
    }

    @Test
    public void customWidgetBroadcastPlacesTheWidgetWhichThenResizes() {
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.example.mail", "com.example.mail.Widget");
        shadowOf(AppWidgetManager.getInstance(context)).addInstalledProvider(provider);
        shadowOf(AppWidgetManager.getInstance(context)).setAllowedToBindAppWidgets(true);
        Launcher launcher = start();

        // The broadcast names the provider, screen 1 (as a long), cell (0, 2) and span 2 x 1; the
        // widget is then found at (1, 2), inside that span.
        send(new Intent("com.cc.launcher.ACTION_ADD_CUSTOM_WIDGET_EVENT")
                .putExtra("extra_widget_componentname", provider.provider)
                .putExtra("extra_widget_screen", 1L)
                .putExtra("extra_widget_cell", new int[]{0, 2})
                .putExtra("extra_widget_span", new int[]{2, 1}));

        View widget = launcher.mWorkspace.getPageAt(1).getChildAt(1, 2);
        assertTrue(widget instanceof LauncherAppWidgetHostView);
        LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) widget.getTag();
        assertEquals(1, rows(FavoritesTable.APPWIDGET_ID + "=? AND " + FavoritesTable.SPANX + "=2",
                String.valueOf(info.appWidgetId)));
        // No activity is started: the widget is bound without asking.
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // The newest child of the drag layer is the resize frame shown for the new widget; a tap
        // at (5, 5) inside it must remove it.
        View shown = launcher.mDragLayer.getChildAt(launcher.mDragLayer.getChildCount() - 1);
        assertTrue(shown instanceof AppWidgetResizeFrame);
        long time = android.os.SystemClock.uptimeMillis();
        shown.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        shown.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        assertNull(shown.getParent());

        launcher.mWorkspace.setCurrentPage(1);
        // The widget's page is made current before entry 104 shows the resize frame again.
        pick(widget, 104);
        AppWidgetResizeFrame frame = (AppWidgetResizeFrame) launcher.mDragLayer.getChildAt(launcher.mDragLayer.getChildCount() - 1);
        // A 5 x 1 span must be refused and a 3 x 2 span accepted, and the accepted span must reach
        // the row.
        assertFalse(frame.resize(5, 1));
        assertTrue(frame.resize(3, 2));
        assertEquals(1, rows(FavoritesTable._ID + "=? AND " + FavoritesTable.SPANX + "=3 AND " + FavoritesTable.SPANY + "=2",
                String.valueOf(info.id)));
        // From cell (0, 2) a 3 x 2 span covers x 0 to 2 and y 2 to 3, so a new launcher must find
        // the widget at (2, 3).
        assertTrue(start().mWorkspace.getPageAt(1).getChildAt(2, 3) instanceof LauncherAppWidgetHostView);
    }

    @Test
    public void aTapOpensTheFolderAndBackClosesIt() {
        FolderInfo games = new FolderInfo();
        games.title = "Games";
        LauncherModel.addOrMoveItemInDatabase(context, games, FavoritesTable.CONTAINER_DESKTOP, 0, 0, 0);
        ShortcutInfo mail = new ShortcutInfo(new ComponentName("com.example.mail", "com.example.mail.Main"), new IconCache(context));
        // Passing the folder's id as container puts Mail inside the Games folder.
        LauncherModel.addOrMoveItemInDatabase(context, mail, games.id, 0, 0, 0);
        ShortcutInfo notes = new ShortcutInfo(new ComponentName("com.example.notes", "com.example.notes.Main"), new IconCache(context));
        LauncherModel.addOrMoveItemInDatabase(context, notes, FavoritesTable.CONTAINER_DESKTOP, 0, 1, 0);
        Launcher launcher = start();
        CellLayout page = launcher.mWorkspace.getPageAt(0);
        View icon = page.getChildAt(0, 0);
        int children = launcher.mDragLayer.getChildCount();

        icon.performClick();
        // Opening hides the folder icon and dims the other desktop items to 0.3.
        assertEquals(View.INVISIBLE, icon.getVisibility());
        assertEquals(0.3f, page.getChildAt(1, 0).getAlpha(), 0.01f);
        // The open folder is the second view the tap adds to the drag layer; its first child shows
        // the title and its second holds the apps.
        android.view.ViewGroup folder = (android.view.ViewGroup) launcher.mDragLayer.getChildAt(children + 1);
        assertEquals("Games", ((TextView) folder.getChildAt(0)).getText().toString());
        android.view.ViewGroup apps = (android.view.ViewGroup) folder.getChildAt(1);
        assertEquals(1, apps.getChildCount());
        apps.getChildAt(0).performClick();
        assertEquals(mail.intent.getComponent(), shadowOf(launcher).getNextStartedActivity().getComponent());

        launcher.onBackPressed();
        // Half a second lets the close animation finish; afterwards the drag layer, the icon and
        // the neighbour's alpha must be as before.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(children, launcher.mDragLayer.getChildCount());
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(1f, page.getChildAt(1, 0).getAlpha(), 0.01f);
    }

    @Test
    public void screenshotBroadcastShowsTheProgressScreenThenEndsIt() {
        Launcher launcher = start();

        send(new Intent("com.cc.launcher.ACTION_SCREEN_SHOT_MYACTIVITY_EVENT"));

        assertEquals(com.cc.itopscreenshot.HidenActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // The dismissal is looked for among every broadcast the application has sent.
        assertTrue(shadowOf((android.app.Application) context).getBroadcastIntents().stream()
                .anyMatch(i -> com.cc.itopscreenshot.HidenActivity.ACTION_PROGRESSBAR_DISMISS.equals(i.getAction())));
    }

    @Test
    public void aRemovedAppLeavesTheDesktopItsFoldersAndTheDrawer() {
        ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.Main");
        ShortcutInfo mail = new ShortcutInfo(mailApp, new IconCache(context));
        LauncherModel.addOrMoveItemInDatabase(context, mail, FavoritesTable.CONTAINER_DESKTOP, 0, 2, 2);
        FolderInfo folder = new FolderInfo();
        folder.title = "Work";
        LauncherModel.addOrMoveItemInDatabase(context, folder, FavoritesTable.CONTAINER_DOCK, 0, 0, 0);
        ShortcutInfo inFolder = new ShortcutInfo(mailApp, new IconCache(context));
        // Mail is placed twice: on the desktop and in the dock folder beside Notes.
        LauncherModel.addOrMoveItemInDatabase(context, inFolder, folder.id, 0, 0, 0);
        ShortcutInfo notes = new ShortcutInfo(new ComponentName("com.example.notes", "com.example.notes.Main"), new IconCache(context));
        LauncherModel.addOrMoveItemInDatabase(context, notes, folder.id, 0, 1, 0);
        Launcher launcher = start();

        // The activity and package are removed from the shadow package manager before the
        // broadcast, so the launcher finds Mail gone when it handles the removal.
        shadowOf(context.getPackageManager()).removeActivity(mailApp);
        shadowOf(context.getPackageManager()).removePackage("com.example.mail");
        send(new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:com.example.mail")));

        assertNull(launcher.mWorkspace.getPageAt(0).getChildAt(2, 2));
        // The folder must keep only Notes, no row may keep an intent naming the mail package, and
        // the drawer's apps must no longer include it.
        FolderInfo shown = (FolderInfo) launcher.mHotseat.getChildAt(0, 0).getTag();
        assertEquals(1, shown.contents.size());
        assertEquals(0, rows(FavoritesTable.INTENT + " LIKE ?", "%com.example.mail%"));
        for (Object app : launcher.mAppsCustomizeContent.apps) {
            assertFalse(((AppInfo) app).componentName.equals(mailApp));
        }
    }

    @Test
    public void launcherBroadcastsOpenTheDrawerBadgeTheThemeAndApplyATheme() {
        ShortcutInfo theme = new ShortcutInfo();
        theme.title = "Themes";
        // The shortcut targets the launcher's theme store activity, whose icon the theme tip
        // redraws.
        theme.intent = new Intent().setClassName(context, Launcher.THEME_STORE_ACTIVITY);
        LauncherModel.addOrMoveItemInDatabase(context, theme, FavoritesTable.CONTAINER_DESKTOP, 0, 3, 0);
        Launcher launcher = start();

        send(new Intent("com.cc.launcher.ACTION_ALL_APPS"));
        assertEquals(View.VISIBLE, launcher.mAppsCustomizeTabHost.getVisibility());
        int tabs = launcher.mAppsCustomizeTabHost.getTabWidget().getTabCount();
        // One group stored in the preference must add one drawer tab when ACTION_GROUPS_CHANGE
        // arrives.
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_drawer_groups", "g1;Work;1;com.example.mail/com.example.mail.Main").commit();
        send(new Intent("com.cc.launcher.ACTION_GROUPS_CHANGE"));
        assertEquals(tabs + 1, launcher.mAppsCustomizeTabHost.getTabWidget().getTabCount());

        TextView themeView = (TextView) launcher.mWorkspace.getPageAt(0).getChildAt(3, 0);
        android.graphics.drawable.Drawable before = themeView.getCompoundDrawables()[1];
        ThemeConfigService.setExistNewThemeTip(context, true);
        // With the new-theme tip set, the icon-change broadcast must set isiTopThemeNew and swap
        // the theme shortcut's top drawable.
        send(new Intent(context.getPackageName() + ".ACTION_ITOP_THEME_ICON_CHANGE"));
        assertTrue(launcher.isiTopThemeNew);
        assertFalse(before == themeView.getCompoundDrawables()[1]);

        ArrayList<ComponentName> apps = new ArrayList<ComponentName>();
        apps.add(new ComponentName("com.example.notes", "com.example.notes.Main"));
        apps.add(new ComponentName("com.example.mail", "com.example.mail.Main"));
        // Asks for a drawer folder titled Work holding Notes and Mail.
        send(new Intent("com.cc.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT").putParcelableArrayListExtra("intent_key_apps", apps)
                .putExtra("intent_key_title", "Work"));
        FolderInfo work = null;
        // The new folder is found by title among the model's folders.
        for (FolderInfo folder : LauncherModel.folders.values()) {
            if ("Work".equals(folder.title)) {
                work = folder;
            }
        }
        assertEquals(2, work.contents.size());
        // Both apps' rows must point at the folder as container, and the folder's own row must lie
        // in LauncherModel.CONTAINER_DRAWER.
        assertEquals(2, rows(FavoritesTable.CONTAINER + "=?", String.valueOf(work.id)));
        assertEquals(1, rows(FavoritesTable._ID + "=? AND " + FavoritesTable.CONTAINER + "=?",
                String.valueOf(work.id), String.valueOf(LauncherModel.CONTAINER_DRAWER)));

        // Applying a theme by broadcast must store its name, path and package and mark the
        // launcher for a restart.
        send(new Intent("com.cc.launcher.ACTION_APPLY_THEME_NEWSTORE").putExtra("extra_theme_file_name", "Blue")
                .putExtra("extra_theme_file_path", "/sdcard/themes/blue").putExtra("EXTRA_THEME_PKG", "com.example.blue"));
        assertEquals("Blue", ThemeUtil.getThemeName(context));
        assertEquals("/sdcard/themes/blue", ThemeUtil.getThemeFilePath(context));
        assertEquals("com.example.blue", ThemeUtil.getThemePackageName(context));
        assertTrue(launcher.mNeedRestart);
    }

    @Test
    public void sidebarBroadcastsChooseFavouritesAndToggleTheGuestModeBehindItsPattern() {
        Launcher launcher = start();

        // The broadcast opens ChoseAppsActivity; its result string, not the broadcast's, must
        // become the stored favourites.
        send(new Intent("com.cc.launcher.ACTION_TOUCHER_ADD_FAVORITE_APPS")
                .putExtra("extra_toucher_add_favorite_apps_strings", "com.example.mail/com.example.mail.Main;"));
        Intent choose = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ChoseAppsActivity.class.getName(), choose.getComponent().getClassName());
        shadowOf(launcher).receiveResult(choose, android.app.Activity.RESULT_OK,
                new Intent().putExtra(ChoseAppsActivity.EXTRA_APPS, "com.example.notes/com.example.notes.Main;"));
        assertEquals("com.example.notes/com.example.notes.Main;", com.cc.launcher.setting.data.AppSettings.getFavoriteApps(context));

        // With no lock pattern saved, the guest-mode broadcast must start the Launcher once, start
        // nothing else and show a dialog.
        send(new Intent("com.cc.launcher.ACTION_UNLOCK_GUEST_MODE"));
        assertEquals(Launcher.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // ACTION_ITOPTOOL_SELECT starts the chooser screen; checking row 1 and tapping the view
        // after the list must save that row's item followed by a semicolon.
        send(new Intent("com.cc.launcher.ACTION_ITOPTOOL_SELECT"));
        Intent tools = shadowOf(launcher).getNextStartedActivity();
        com.cc.launcher.hide.ChoseCustomItemActivity chooser =
                Robolectric.buildActivity(com.cc.launcher.hide.ChoseCustomItemActivity.class, tools).setup().get();
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        android.widget.ListView list = (android.widget.ListView) root.getChildAt(0);
        list.setItemChecked(1, true);
        root.getChildAt(1).performClick();
        assertEquals(list.getItemAtPosition(1) + ";", com.cc.launcher.setting.data.AppSettings.getToolsItems(context));
        assertTrue(chooser.isFinishing());

        // Once a pattern is saved, each guest-mode broadcast must start UnlockPatternActivity,
        // possibly after a Launcher start that the loop skips. An OK result flips
        // isGuestModePasswordUnlock, on in the first pass and off in the second.
        com.cc.launcher.setting.data.AppSettings.setLockPattern(context, "0124");
        for (boolean on : new boolean[]{true, false}) {
            send(new Intent("com.cc.launcher.ACTION_UNLOCK_GUEST_MODE"));
            Intent unlock = shadowOf(launcher).getNextStartedActivity();
            if (Launcher.class.getName().equals(unlock.getComponent().getClassName())) {
                unlock = shadowOf(launcher).getNextStartedActivity();
            }
            assertEquals(com.cc.launcher.locker.UnlockPatternActivity.class.getName(), unlock.getComponent().getClassName());
            shadowOf(launcher).receiveResult(unlock, android.app.Activity.RESULT_OK, new Intent());
            assertEquals(on, com.cc.launcher.setting.data.AppSettings.isGuestModePasswordUnlock(context));
        }
    }

    @Test
    public void anAdShownOnItsDesktopSlotRenamesAndRedrawsTheShortcut() {
        ShortcutInfo slot = new ShortcutInfo();
        slot.title = "Ad";
        // The shortcut carries the ad key fb_ad_icon_second, which checkFbAdInfo is later given.
        slot.intent = new Intent(Intent.ACTION_VIEW).putExtra(Launcher.EXTRA_AD_KEY, "fb_ad_icon_second");
        LauncherModel.addOrMoveItemInDatabase(context, slot, FavoritesTable.CONTAINER_DESKTOP, 0, 0, 1);
        Launcher launcher = start();
        com.cc.ad.AdAppPick pick = new com.cc.ad.AdAppPick();
        pick.title = "Offer";
        // Hands the pick its bitmap as if it had been loaded, so it has an icon to show.
        pick.onBitmapLoaded(android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888),
                com.squareup.picasso.Picasso.LoadedFrom.NETWORK);

        // A pick for another key must leave the slot as it was.
        launcher.checkFbAdInfo(pick, "fb_ad_icon_third");
        idle();
        assertEquals("Ad", ((TextView) launcher.mWorkspace.getPageAt(0).getChildAt(0, 1)).getText().toString());

        launcher.checkFbAdInfo(pick, "fb_ad_icon_second");
        idle();
        TextView shown = (TextView) launcher.mWorkspace.getPageAt(0).getChildAt(0, 1);
        assertEquals("Offer", shown.getText().toString());
        // The slot's row must now carry the ad's title with icon type 1.
        assertEquals(1, rows(FavoritesTable.TITLE + "=? AND " + FavoritesTable.ICON_TYPE + "=1", "Offer"));
    }

    /** The app as it starts while the ad SDK serves an ad for the first icon slot. */
    public static class AdServingApplication extends LauncherApplication {
        @Override
        public void onCreate() {
            // Built before super.onCreate, so the served entry and its icon file exist when the
            // launcher application starts.
            final String icon = android.net.Uri.fromFile(new java.io.File(getFilesDir(), "ad.png")).toString();
            // The single entry's d() returns the title Offer and its b() the icon file's URI; the
            // test clears the list again when done.
            com.duapps.ad.d.b.served = java.util.Collections.singletonList(new com.duapps.ad.entity.a.a() {
                @Override
                public String d() {
                    return "Offer";
                }

                @Override
                public String b() {
                    return icon;
                }
            });
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(getFilesDir(), "ad.png"))) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
                // Sets IconAdManager's static instance field to null, so an instance left by an
                // earlier test in the same JVM is not reused; any failure here fails the test.
                java.lang.reflect.Field manager = com.cc.ad.IconAdManager.class.getDeclaredField("instance");
                manager.setAccessible(true);
                manager.set(null, null);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            super.onCreate();
        }
    }

    @Test
    @org.robolectric.annotation.Config(application = AdServingApplication.class)
    public void theAdSdkStartedWithTheAppFillsTheDesktopSlot() throws Exception {
        try {
            Launcher launcher = start();
            // Before the ad arrives, cell (1, 4) holds the App picks shortcut.
            TextView slot = (TextView) launcher.mWorkspace.getPageAt(0).getChildAt(1, 4);
            assertEquals("App picks", slot.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            // Sleeps in real time and idles the looper between checks, for up to 100 tries, giving
            // work on other threads time to post its result.
            for (int i = 0; i < 100 && !"Offer".equals(slot.getText().toString()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
            assertEquals("Offer", slot.getText().toString());
            assertEquals(1, rows(FavoritesTable.TITLE + "=? AND " + FavoritesTable.ICON_TYPE + "=1", "Offer"));
        } finally {
            // Clears the served list so the following tests see no ad.
            com.duapps.ad.d.b.served = null;
        }
    }

    @Test
    public void aBuiltInWidgetDropIsKeptAndItsMenuOpensItsSettings() {
        Launcher launcher = start();
        // Drops a built-in widget on desktop screen 0 at cell (0, 3) with span 2 x 1; (1, 3) lies
        // inside that span.
        launcher.addiTopWidgetFromDrop(new PendingAddItopWidgetInfo(8090, 2, 1), FavoritesTable.CONTAINER_DESKTOP, 0,
                new int[]{0, 3}, new int[]{2, 1}, null);
        assertTrue(launcher.mWorkspace.getPageAt(0).getChildAt(1, 3) instanceof ItopWidgetView);

        // A new launcher must load the dropped widget from its row.
        View clock = start().mWorkspace.getPageAt(0).getChildAt(1, 3);
        assertTrue(clock instanceof ItopWidgetView);
        // The view belongs to the second launcher, so started activities are read from that one.
        Launcher shown = (Launcher) clock.getContext();
        pick(clock, 109);
        // Entry 109 must start ClockSettingActivity for a result with request code 102.
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(shown).getNextStartedActivityForResult();
        assertEquals(com.cc.itopwidget.clock.ClockSettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(102, settings.requestCode);
    }
}
