/*
 * Drives the launcher's settings activities and checks that each preference stores its value,
 * updates its summary and reaches the launcher. The static helpers open, click, dialog and press
 * are also used by IconThemeTest and LauncherTest. click finds a row by key in the screen's root
 * adapter and clicks it through the ListView; dialog returns the latest AlertDialog; press clicks
 * one of its buttons. Each helper idles the main looper afterwards, so listeners and posted work
 * have run before the assertions. The tests seed and read the app's default SharedPreferences
 * directly.
 */
package com.cc.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.cc.launcher.setting.data.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    /**
     * Builds and resumes any PreferenceActivity, then idles so the preference screen is bound
     * before the first click.
     */
    public static <T extends PreferenceActivity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks a preference's row in the screen's list, as a finger does. */
    public static void click(PreferenceActivity activity, String key) {
        // Adapter positions match the list's rows, so the matching index is passed straight to the
        // list. A key that is not among the root adapter's rows ends in an AssertionError.
        ListView list = activity.getListView();
        ListAdapter adapter = activity.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (key.equals(((Preference) adapter.getItem(i)).getKey())) {
                list.performItemClick(null, i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * The dialog must still be the latest one shown; its button is clicked and the work this posts
     * is run.
     */
    public static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensFromTheLauncherAndTheDoubleTapActionReachesTheHomeScreen() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.startSettings();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(new ComponentName(context, LauncherSetting.class), started.getComponent());

        LauncherSetting settings = Robolectric.buildActivity(LauncherSetting.class, started).setup().get();
        click(settings, "pref_gesture_double_tap");
        // Item 7 in the double-tap list is stored as the string "7", which AppSettings reads back
        // as the int 7, and that item's label becomes the summary.
        shadowOf(dialog()).clickOnItem(7);
        assertEquals("7", prefs.getString("pref_gesture_double_tap", null));
        assertEquals(7, AppSettings.getDoubleTapAction(context));
        assertEquals("Lock the screen", settings.actionPref.getSummary().toString());
    }

    @Test
    public void marginsAndFolderGridAreStoredAndShown() {
        LauncherSetting settings = open(LauncherSetting.class);
        ListPreference margin = (ListPreference) settings.findPreference("pref_desktop_margin");
        // The change listener is called directly, as the framework would before saving. It returns
        // true to accept the value and sets the summary from it: "2" gives Large for the desktop
        // margin, and "0" gives Small for the grid margin.
        assertTrue(margin.getOnPreferenceChangeListener().onPreferenceChange(margin, "2"));
        assertEquals("Large", margin.getSummary().toString());
        ListPreference grid = (ListPreference) settings.findPreference("pref_grid_margin");
        assertTrue(grid.getOnPreferenceChangeListener().onPreferenceChange(grid, "0"));
        assertEquals("Small", grid.getSummary().toString());

        click(settings, "pref_folder_grid");
        AlertDialog dialog = dialog();
        java.util.List<NumberPicker> pickers = new java.util.ArrayList<>();
        // The folder-grid dialog's NumberPickers are found by walking its view tree. The first
        // picker sets rows and the second sets columns, as the "5 x 2" summary and the getters
        // show.
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, pickers);
        pickers.get(0).setValue(5);
        pickers.get(1).setValue(2);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("5 x 2", settings.folderGridPref.getSummary().toString());
        assertEquals(5, com.cc.launcher.setting.pref.AppSettings.getFolderRows(context));
        assertEquals(2, com.cc.launcher.setting.pref.AppSettings.getFolderColumns(context));
    }

    /**
     * Walks the tree depth-first and adds each view of the given type in tree order; it does not
     * descend into a match, so the children of a matching ViewGroup are skipped.
     */
    private static <T> void collect(android.view.View view, Class<T> type, java.util.List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, out);
            }
        }
    }

    @Test
    public void backupAndRestoreBringBackTheSettingsAndTheLayout() {
        // A folder on desktop page 0 at cell (1,2) gives the backup a layout item that can later
        // be found by its cell.
        LauncherModel.addOrMoveItemInDatabase(context, new FolderInfo(), FavoritesTable.CONTAINER_DESKTOP, 0, 1, 2);
        // commit writes synchronously, so these values are stored before the backup reads them.
        prefs.edit().putString("pref_gesture_double_tap", "5").putInt("pref_folder_rows", 4).commit();
        LauncherSetting settings = open(LauncherSetting.class);
        click(settings, "pref_backup");
        java.util.List<android.widget.EditText> name = new java.util.ArrayList<>();
        collect(dialog().getWindow().getDecorView(), android.widget.EditText.class, name);
        // The backup's name goes into the dialog's first EditText.
        name.get(0).setText("monday");
        press(AlertDialog.BUTTON_POSITIVE);

        // Both settings are changed and the layout is reset after the backup, so only a working
        // restore can bring them back.
        prefs.edit().putString("pref_gesture_double_tap", "1").remove("pref_folder_rows").commit();
        click(settings, "pref_reset_layout");
        click(settings, "pref_restore");
        // Item 0 is the backup just made; idling lets the restore's posted work finish.
        shadowOf(dialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, AppSettings.getDoubleTapAction(context));
        assertEquals("4 x 4", settings.folderGridPref.getSummary().toString());
        android.database.Cursor cursor = context.getContentResolver().query(FavoritesTable.CONTENT_URI, null,
                FavoritesTable.CELLX + "=? AND " + FavoritesTable.CELLY + "=?", new String[] {"1", "2"}, null);
        // Exactly one row at cell (1,2) shows the folder came back once, with no duplicate.
        assertEquals(1, cursor.getCount());
        cursor.close();

        click(settings, "pref_clear_backups");
        // Clearing removes every stored backup.
        assertEquals(0, com.cc.launcher.util.BackupUtils.list().length);
    }

    @Test
    public void importListsTheOtherHomeAppsAndLogsTheTappedOne() {
        // A fake home app registered for the MAIN/HOME intent is what the import dialog is
        // expected to list.
        android.content.pm.ResolveInfo home = new android.content.pm.ResolveInfo();
        home.activityInfo = new android.content.pm.ActivityInfo();
        home.activityInfo.packageName = "com.other.home";
        home.nonLocalizedLabel = "Other Home";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        LauncherSetting settings = open(LauncherSetting.class);
        click(settings, "pref_import");
        java.util.List<ListView> lists = new java.util.ArrayList<>();
        collect(dialog().getWindow().getDecorView(), ListView.class, lists);
        assertEquals(1, lists.get(0).getAdapter().getCount());
        lists.get(0).performItemClick(null, 0, 0);
        // The tap is checked through the latest log entry under the EventLogger tag.
        java.util.List<org.robolectric.shadows.ShadowLog.LogItem> logs = org.robolectric.shadows.ShadowLog.getLogsForTag("EventLogger");
        assertEquals("clickImportLauncher: Other Home", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void resetSettingsAndResetLayout() {
        // A folder at page 0, cell (0,0), gives reset layout something to remove.
        LauncherModel.addOrMoveItemInDatabase(context, new FolderInfo(), FavoritesTable.CONTAINER_DESKTOP, 0, 0, 0);
        org.robolectric.android.controller.ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
        assertEquals(3, launcher.get().mWorkspace.getPageAt(0).getChildCount()); // with the two default shortcuts
        // The launcher is paused, so the settings screen acts while it is in the background.
        launcher.pause();
        LauncherSetting settings = open(LauncherSetting.class);
        ((CheckBoxPreference) settings.findPreference("pref_circle_style")).setChecked(true);
        // pref_theme is set so the test can show that resetting settings keeps it while clearing
        // the folder rows.
        prefs.edit().putInt("pref_folder_rows", 5).putString("pref_theme", "kept").commit();

        click(settings, "pref_reset_settings");
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(prefs.contains("pref_circle_style"));
        assertFalse(prefs.contains("pref_folder_rows"));
        assertEquals("kept", prefs.getString("pref_theme", null));
        // The checkbox on screen is refreshed from the cleared preferences, not only the stored
        // value.
        assertFalse(((CheckBoxPreference) settings.findPreference("pref_circle_style")).isChecked());

        click(settings, "pref_reset_layout");
        android.database.Cursor cursor = context.getContentResolver().query(FavoritesTable.CONTENT_URI, null, null, null, null);
        // Reset layout empties the whole favorites table, including the default shortcuts counted
        // earlier.
        assertEquals(0, cursor.getCount());
        cursor.close();
        // Resuming with the emptied table reloads page 0 with no children.
        launcher.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, launcher.get().mWorkspace.getPageAt(0).getChildCount());
    }

    @Test
    public void rateOpensTheStorePageAndLaterPostpones() {
        LauncherSetting settings = open(LauncherSetting.class);
        click(settings, "pref_rate");
        // The rate row starts a view intent aimed at the launcher's own store page.
        assertEquals("market://details?id=com.cc.launcher", shadowOf(settings).getNextStartedActivity().getDataString());

        click(settings, "pref_like");
        // The like dialog's negative button stores a later count of 8.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(8, prefs.getInt("key_later_counts", 0));
    }

    @Test
    public void liveWallpapersOpenTheWallpaperAppElseTheBuiltInScreen() {
        LauncherSetting settings = open(LauncherSetting.class);
        // With no wallpaper app installed, the row starts the built-in live-wallpaper activity.
        click(settings, "pref_live_wallpaper");
        assertEquals(com.cc.wallpaper.iTopLiveWallpaper.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        // Once that package is installed, the same row starts its main wallpaper activity instead.
        app.packageName = "com.kk.wallpaper";
        shadowOf(context.getPackageManager()).installPackage(app);
        click(settings, "pref_live_wallpaper");
        assertEquals(new ComponentName("com.kk.wallpaper", "com.kk.wallpaper.main.MainWallpaper"),
                shadowOf(settings).getNextStartedActivity().getComponent());
    }

    @Test
    public void accessibilityToggleAsksForTheServiceFirst() {
        LauncherSetting settings = open(LauncherSetting.class);
        click(settings, "pref_notification_accessibility");
        // The box stays off until the service is enabled; the dialog's positive button sends the
        // user to the accessibility settings for a result.
        assertFalse(settings.accessibilityPref.isChecked());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS",
                shadowOf(settings).getNextStartedActivityForResult().intent.getAction());

        // Once the launcher's service is listed in the secure setting, the next click turns the
        // box on and stores true.
        android.provider.Settings.Secure.putString(context.getContentResolver(),
                android.provider.Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.cc.launcher/com.cc.accessibility.NotificationAccessibilityService");
        click(settings, "pref_notification_accessibility");
        assertTrue(settings.accessibilityPref.isChecked());
        assertTrue(prefs.getBoolean("pref_notification_accessibility", false));
    }

    /**
     * Builds a fresh Launcher on each call, so settings changed since the last one are read when
     * it is created.
     */
    private static Launcher startLauncher() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    @Test
    public void marginsAndStatusBarTakeEffectWhenTheLauncherStarts() {
        LauncherModel.addOrMoveItemInDatabase(context, new FolderInfo(), FavoritesTable.CONTAINER_DESKTOP, 0, 1, 2);
        LauncherSetting settings = open(LauncherSetting.class);
        // Item 2 is picked in each margin list; the checks below show it as 16 dp of page margin
        // and 8 dp of cell gap.
        click(settings, "pref_desktop_margin");
        shadowOf(dialog()).clickOnItem(2);
        click(settings, "pref_grid_margin");
        shadowOf(dialog()).clickOnItem(2);
        // Toggling this row hides the status bar, so the next launcher's window is full screen.
        click(settings, "pref_hide_status_bar");

        Launcher launcher = startLauncher();
        float density = context.getResources().getDisplayMetrics().density;
        CellLayout page = launcher.mWorkspace.getPageAt(0);
        // With density 1.5 and a page 800 px wide, for example, the page starts at 24 px, and cell
        // (1,2) starts at 200 + 12 = 212 px.
        assertEquals((int) (16 * density), page.getLeft());
        assertEquals(page.getWidth() / 4 + (int) (8 * density), page.getChildAt(1, 2).getLeft());
        int fullScreen = android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
        assertEquals(fullScreen, launcher.getWindow().getAttributes().flags & fullScreen);

        // After the transparent status bar is turned on, only the translucent flag is set and full
        // screen is cleared, so the two options exclude each other.
        click(settings, "pref_transparent_status_bar");
        int translucent = android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        int flags = startLauncher().getWindow().getAttributes().flags;
        assertEquals(translucent, flags & (translucent | fullScreen));
    }

    @Test
    public void circleStyleReachesTheLauncherAndItsDrawer() {
        // The circle style sets the static Launcher.isCircle at once and makes the divider colour
        // opaque black.
        click(open(LauncherSetting.class), "pref_circle_style");
        assertTrue(Launcher.isCircle);
        assertEquals(0xFF000000, com.cc.launcher.setting.prefs.AppSettings.getDividerColor(context));
        // The static flag is cleared by hand to show that a fresh launcher reads it again from the
        // stored setting.
        Launcher.isCircle = false;
        startLauncher();
        assertTrue(Launcher.isCircle);
    }

    @Test
    public void swipeDownIsTurnedOnThroughItsDialogAndOffBySwipeSearch() {
        LauncherSetting settings = open(LauncherSetting.class);
        // The click first shows a dialog; the box turns on, stored as "1", only after the positive
        // button, and the static Workspace flag follows.
        click(settings, "pref_swipe_down_notifications");
        assertFalse(settings.swipeDownPref.isChecked());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(settings.swipeDownPref.isChecked());
        assertEquals("1", prefs.getString("pref_guesture_swipe_down", null));
        assertTrue(Workspace.swipeDownEnabled);

        // Swipe-down search writes "0" to the same key and unchecks the notification option, so
        // the two choices share one preference.
        click(settings, "pref_swipe_down_search");
        assertEquals("0", prefs.getString("pref_guesture_swipe_down", null));
        assertFalse(settings.swipeDownPref.isChecked());
    }
}
