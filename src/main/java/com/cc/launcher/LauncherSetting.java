/*
 * Builds the launcher's preference screen from R.xml.launcher_settings and wires each preference
 * to a click or change listener, most of them separate classes that call back into the static
 * helpers here. Those helpers cover backups and restore, resetting the layout and the settings,
 * gesture action choices, pro key checks, guest mode setup, event logging, and the sidebar drawn
 * over other apps. After a restore or reset the screen is rebuilt through refreshSettings, which
 * must bind every preference again. One static SidebarController outlives the activity; the stored
 * setting and the overlay permission decide whether it is shown or hidden.
 */
package com.cc.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.cc.launcher.importer.LauncherItem;
import com.cc.launcher.setting.data.AppSettings;
import com.cc.launcher.util.AppListUtils;
import com.cc.launcher.util.BackupUtils;
import com.cc.launcher.util.EventLogger;
import com.cc.launcher.util.FileUtils;
import com.cc.sidebar.ui.SidebarController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's settings screen; its static members serve the other settings screens too.
 */
public class LauncherSetting extends PreferenceActivity {

    public static final String ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW = "com.cc.launcher.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW";
    static final String PRO_KEY_PERMISSION = "com.itop.launcher.PREMIUN_KEY";
    private static final String TAG = "LauncherSetting";
    /**
     * Bounds of both folder grid pickers: rows and columns each range from 2 to 6.
     */
    private static final int FOLDER_GRID_MIN = 2;
    private static final int FOLDER_GRID_MAX = 6;

    /** Told when the circle style is switched. */
    interface StyleChangeListener {
        void onStyleChanged(String style);
    }

    /** Told the colour that goes with the style switched to. */
    interface ColorChangeListener {
        void onColorChanged(int color);
    }

    /** The folder grid as the settings show it. */
    static final class FolderProfile {
        /**
         * Read from the stored settings in bindPreferences; the grid dialog's pickers start from
         * these values.
         */
        int folderNumRows;
        int folderNumColumns;
    }

    Preference actionPref;
    Preference secondActionPref;
    Preference folderGridPref;
    CheckBoxPreference accessibilityPref;
    CheckBoxPreference notificationCountPref;
    CheckBoxPreference circleStylePref;
    CheckBoxPreference primaryTogglePref;
    CheckBoxPreference secondaryTogglePref;
    CheckBoxPreference swipeDownPref;
    StyleChangeListener styleChangeListener;
    ColorChangeListener colorChangeListener;
    final FolderProfile profile = new FolderProfile();

    /** Opens the settings screen. */
    public static void startSetting(Context context) {
        // NEW_TASK lets a context that is not an activity, such as the Application, start this
        // screen.
        context.startActivity(new Intent(context, LauncherSetting.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.launcher_settings);
        // Preferences exist only after the resource has been added, so binding must come after it.
        bindPreferences();
        // Colours this activity's status bar the same way nested screens are coloured.
        applyWindowStyle(getWindow(), getResources());
    }

    private void bindPreferences() {
        // Every key looked up here must exist in launcher_settings, or findPreference returns null
        // and the next call throws.
        actionPref = findPreference("pref_gesture_double_tap");
        actionPref.setOnPreferenceClickListener(new ActionPrefClickListener(this));
        secondActionPref = findPreference("pref_gesture_swipe_up");
        secondActionPref.setOnPreferenceClickListener(new SecondActionPrefClickListener(this));
        showActionSummary(this, actionPref);
        showActionSummary(this, secondActionPref);
        swipeDownPref = (CheckBoxPreference) findPreference("pref_swipe_down_notifications");
        // The box is set from AppSettings when the screen is built.
        swipeDownPref.setChecked(com.cc.launcher.setting.pref.AppSettings.isSwipeDownEnabled(this));
        swipeDownPref.setOnPreferenceClickListener(new DisableSwipeDownPrefClickListener(this));
        CheckBoxPreference swipeSearchPref = (CheckBoxPreference) findPreference("pref_swipe_down_search");
        swipeSearchPref.setOnPreferenceClickListener(new SwipeGesturePrefClickListener(this, swipeSearchPref));

        ListPreference desktopMargin = (ListPreference) findPreference("pref_desktop_margin");
        desktopMargin.setOnPreferenceChangeListener(new DesktopMarginPrefChangeListener(this, desktopMargin));
        ListPreference gridMargin = (ListPreference) findPreference("pref_grid_margin");
        gridMargin.setOnPreferenceChangeListener(new GridMarginPrefChangeListener(this, gridMargin));
        profile.folderNumRows = com.cc.launcher.setting.pref.AppSettings.getFolderRows(this);
        profile.folderNumColumns = com.cc.launcher.setting.pref.AppSettings.getFolderColumns(this);
        folderGridPref = findPreference("pref_folder_grid");
        // For example, 4 rows and 5 columns show as "4 x 5".
        folderGridPref.setSummary(profile.folderNumRows + " x " + profile.folderNumColumns);
        folderGridPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                logPreferenceClick(preference);
                showFolderGridDialog();
                return true;
            }
        });
        circleStylePref = (CheckBoxPreference) findPreference("pref_circle_style");
        circleStylePref.setOnPreferenceClickListener(new CircleZoomPrefListener(this));
        styleChangeListener = new StyleChangeListener() {
            @Override
            public void onStyleChanged(String style) {
                // Only the exact string "Circle" turns circle mode on; any other style, or null,
                // turns it off.
                Launcher.isCircle = "Circle".equals(style);
            }
        };
        colorChangeListener = new ColorChangeListener() {
            @Override
            public void onColorChanged(int color) {
                // Stores the colour that goes with the new style as the divider colour.
                com.cc.launcher.setting.prefs.AppSettings.setDividerColor(LauncherSetting.this, color);
            }
        };

        accessibilityPref = (CheckBoxPreference) findPreference("pref_notification_accessibility");
        accessibilityPref.setOnPreferenceClickListener(new AccessibilityTogglePrefClickListener(this));
        notificationCountPref = (CheckBoxPreference) findPreference("pref_notification_count");
        notificationCountPref.setOnPreferenceClickListener(new AccessibilityEnableClickListener(this));
        primaryTogglePref = (CheckBoxPreference) findPreference("pref_hide_status_bar");
        primaryTogglePref.setOnPreferenceClickListener(new ToggleWithCallbackClickListener(this));
        secondaryTogglePref = (CheckBoxPreference) findPreference("pref_transparent_status_bar");
        secondaryTogglePref.setOnPreferenceClickListener(new DisableOtherCheckClickListener(this));

        findPreference("pref_reset_layout").setOnPreferenceClickListener(new ResetLayoutClickListener(this));
        findPreference("pref_reset_settings").setOnPreferenceClickListener(new ResetPrefsClickListener(this));
        findPreference("pref_backup").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                logPreferenceClick(preference);
                showBackupDialog();
                return true;
            }
        });
        findPreference("pref_restore").setOnPreferenceClickListener(new RestorePrefClickListener(this));
        findPreference("pref_import").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                logPreferenceClick(preference);
                showImportDialog();
                return true;
            }
        });
        findPreference("pref_clear_backups").setOnPreferenceClickListener(new ClearPrefClickListener(this));
        findPreference("pref_app_details").setOnPreferenceClickListener(new AppDetailsPrefClickListener(this));
        findPreference("pref_live_wallpaper").setOnPreferenceClickListener(new LiveWallpaperPrefClickListener(this));
        findPreference("pref_color_theme").setOnPreferenceClickListener(new ColorThemePrefClickListener());
        findPreference("pref_rate").setOnPreferenceClickListener(new RateAppPrefClickListener(this));
        findPreference("pref_like").setOnPreferenceClickListener(new ShowDialogPrefClickListener(this));
        findPreference("pref_version").setOnPreferenceClickListener(new NoOpPrefClickListener(this));
    }

    /** Builds the screen again from the stored values, after they were reset. */
    void refreshSettings(Context context) {
        // addPreferencesFromResource adds to the current hierarchy, so without clearing the screen
        // first every preference would appear twice.
        setPreferenceScreen(null);
        addPreferencesFromResource(R.xml.launcher_settings);
        // The new Preference objects have no listeners or summaries until they are bound again.
        bindPreferences();
    }

    private void showFolderGridDialog() {
        NumberPicker rows = newGridPicker(profile.folderNumRows);
        NumberPicker columns = newGridPicker(profile.folderNumColumns);
        LinearLayout layout = new LinearLayout(this);
        // Width 0 with weight 1 splits the dialog into equal halves for the row picker and the
        // column picker.
        layout.addView(rows, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(columns, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // Cancel only closes the dialog; only the positive button's listener is given the pickers
        // to read.
        new AlertDialog.Builder(this).setTitle(R.string.pref_folder_grid_title).setView(layout)
                .setPositiveButton(R.string.confirm, new FolderGridDialogClickListener(this, rows, columns, this))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Asks the name of a new backup; OK writes it. */
    private void showBackupDialog() {
        EditText name = new EditText(this);
        name.setSingleLine();
        new AlertDialog.Builder(this).setTitle(R.string.pref_backup_title).setView(name)
                .setPositiveButton(R.string.confirm, new BackupDialogClickListener(this, name))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Lists the other home apps installed, to import from; a tap on one is logged. */
    private void showImportDialog() {
        List<LauncherItem> items = new ArrayList<LauncherItem>();
        List<String> labels = new ArrayList<String>();
        PackageManager pm = getPackageManager();
        // Lists every activity that answers HOME except those in the launcher's own package, so
        // the launcher never lists itself.
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0)) {
            if (!info.activityInfo.packageName.equals(getPackageName())) {
                String label = info.loadLabel(pm).toString();
                items.add(new LauncherItem(label));
                // items and labels grow together, so a list position points to the same launcher
                // in both.
                labels.add(label);
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(new ImportItemClickListener(true, items));
        new AlertDialog.Builder(this).setTitle(R.string.pref_import_title).setView(list).show();
    }

    /** Lets the user pick a backup, which then takes the place of the settings and the layout. */
    static void restoreData(final LauncherSetting settings, final Context context) {
        final String[] names = BackupUtils.list();
        // With no backups no dialog opens; the user sees only a notice.
        if (names.length == 0) {
            Toast.makeText(context, R.string.pref_no_backups, Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(context).setTitle(R.string.pref_restore_title).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // names is read once before the dialog opens, so the chosen index matches the
                    // list the user saw.
                    BackupUtils.restore(context, names[which]);
                    // Set only after a restore succeeds; if the restore fails, neither this flag
                    // nor the screen changes.
                    Launcher.sLayoutChanged = true;
                    // Rebuilds this screen so it shows the restored values.
                    settings.refreshSettings(context);
                } catch (IOException | ClassNotFoundException e) {
                    Toast.makeText(context, R.string.pref_error, Toast.LENGTH_SHORT).show();
                }
            }
        }).show();
    }

    /** Deletes every backup. */
    static void clearData(LauncherSetting settings, Context context) {
        for (String name : BackupUtils.list()) {
            // Each path is the backup directory, a '/' and the listed name.
            BackupUtils.deleteFile(FileUtils.getBackupDir() + "/" + name);
        }
        Toast.makeText(context, R.string.pref_backups_cleared, Toast.LENGTH_SHORT).show();
    }

    private NumberPicker newGridPicker(int value) {
        NumberPicker picker = new NumberPicker(this);
        picker.setMinValue(FOLDER_GRID_MIN);
        picker.setMaxValue(FOLDER_GRID_MAX);
        // The range is set before the value, so a stored value such as 4 falls inside 2 to 6.
        picker.setValue(value);
        return picker;
    }

    /** Asks the user to turn on the launcher's accessibility service in the system settings. */
    void showAccessibilityDialog(Activity activity) {
        new AlertDialog.Builder(activity).setMessage(R.string.pref_accessibility_notice)
                .setPositiveButton(R.string.confirm, new AccessibilityDialogClickListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }

    public static void logPreferenceClick(Preference preference) {
        // Logs "click " plus the key under this class's tag, for example "click pref_backup".
        EventLogger.logEvent(TAG, "click " + preference.getKey());
    }

    public static void notePreferenceAction(Preference preference) {
        // Logs the same event as logPreferenceClick, as do logPreferenceEvent and
        // notePreferenceTreeClick.
        logPreferenceClick(preference);
    }

    public static void logPreferenceEvent(Preference preference) {
        logPreferenceClick(preference);
    }

    public static void notePreferenceTreeClick(Preference preference) {
        logPreferenceClick(preference);
    }

    public static void logPreferenceChange(Preference preference, Object newValue) {
        // For example, a margin set to 2 logs "change pref_desktop_margin=2".
        EventLogger.logEvent(TAG, "change " + preference.getKey() + "=" + newValue);
    }

    public static void notePreferenceChange(Preference preference, Object newValue) {
        logPreferenceChange(preference, newValue);
    }

    public static void onColorPreferenceClick(String key) {
        EventLogger.logEvent(TAG, "color " + key);
    }

    public static void logEvent(String category, String action) {
        EventLogger.logEvent(category, action);
    }

    /** Gives the status bar the settings colour. */
    public static void applyWindowStyle(Window window, Resources resources) {
        // The flag lets the window draw the status bar background; without it setStatusBarColor
        // has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(resources.getColor(R.color.setting_category_text_color));
    }

    /** Styles the window of a nested screen, which shows as a dialog of its own. */
    public static void stylePreferenceScreen(PreferenceScreen screen, Resources resources) {
        // A nested screen has a dialog only once it has been opened, so before that nothing is
        // styled.
        Dialog dialog = screen.getDialog();
        if (dialog != null) {
            applyWindowStyle(dialog.getWindow(), resources);
        }
    }

    /**
     * A pro preference for a user without the pro key: an option that was just turned on goes off
     * again and the purchase is offered; any other preference offers the purchase when clicked.
     * Returns true when the preference is held back, false for a user with the key.
     */
    public static boolean handleProPreference(Activity activity, Preference preference) {
        // A user with the pro key passes straight through, and the preference is left alone.
        if (AppListUtils.checkProKey(activity, AppListUtils.PRO_KEY_PACKAGE, PRO_KEY_PERMISSION)) {
            return false;
        }
        // For a checkbox or switch, the purchase is offered only when the option was just turned
        // on; an unchecked one still returns true without showing anything.
        if (preference instanceof TwoStatePreference) {
            if (((TwoStatePreference) preference).isChecked()) {
                ((TwoStatePreference) preference).setChecked(false);
                showPurchaseDialog(activity);
            }
        } else {
            // Replaces any click listener the preference had, so the offer comes on its next
            // click, not now.
            preference.setOnPreferenceClickListener(new ProPreferenceClickListener(activity));
        }
        return true;
    }

    public static void showPurchaseDialog(Activity activity) {
        new AlertDialog.Builder(activity).setMessage(R.string.pref_pro_notice)
                .setPositiveButton(R.string.pref_pro_buy, new ProPurchaseClickListener(activity))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Opens the launcher's page in the app store, where the user can rate it. */
    public static void rateApp(Activity activity) {
        AppListUtils.openMarketPage(activity, activity.getPackageName());
    }

    /** Asks whether the user likes the launcher: rate it now, or later. */
    static void showOptionsDialog(LauncherSetting settings) {
        new AlertDialog.Builder(settings).setMessage(R.string.pref_rate_message)
                .setPositiveButton(R.string.pref_rate_title, new RateDialogClickListener(settings, settings))
                .setNegativeButton(R.string.pref_rate_later, new LaterCountsDialogClickListener(settings, settings)).show();
    }

    /** Empties the desktop and the dock; the launcher shows the empty layout when it comes back. */
    static void resetLayout(LauncherSetting settings) {
        // A null selection deletes every row of the favorites table, folder contents and drawer
        // folders included.
        settings.getContentResolver().delete(FavoritesTable.CONTENT_URI, null, null);
        Launcher.sLayoutChanged = true;
        Toast.makeText(settings, R.string.pref_reset_layout_done, Toast.LENGTH_SHORT).show();
    }

    /** Asks before the settings go back to their defaults. */
    static void resetPrefs(LauncherSetting settings, Context context) {
        new AlertDialog.Builder(context).setMessage(R.string.pref_reset_settings_message)
                .setPositiveButton(R.string.confirm, new ResetDialogClickListener(settings))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Explains the swipe-down gesture; OK turns it on. */
    static void showSwipeDownDialog(LauncherSetting settings, CheckBoxPreference preference) {
        new AlertDialog.Builder(settings).setMessage(R.string.pref_swipe_down_message)
                .setPositiveButton(R.string.confirm, new SwipeGestureDialogClickListener(settings, preference))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** The status bar option takes effect when the launcher starts again; says so. */
    static boolean confirmCheckBoxPreference(LauncherSetting settings, CheckBoxPreference preference) {
        Toast.makeText(settings, R.string.pref_restart_notice, Toast.LENGTH_SHORT).show();
        // Returning true marks the click as handled.
        return true;
    }

    static void pickAction(LauncherSetting settings, Context context, Preference preference) {
        // context must be an Activity, or this cast throws.
        showGestureActionDialog((Activity) context, preference);
    }

    public static void handleGesturePreferenceClick(Activity activity, Preference preference) {
        showGestureActionDialog(activity, preference);
    }

    /** Lets the user choose the action of a gesture, stored under the preference's key. */
    public static void showGestureActionDialog(Activity activity, Preference preference) {
        String[] values = activity.getResources().getStringArray(R.array.pref_gesture_action_values);
        // With nothing stored under the key, the first value counts as the chosen one.
        String current = PreferenceManager.getDefaultSharedPreferences(activity).getString(preference.getKey(), values[0]);
        // indexOf gives -1 when the stored value is not in the list, and then no item is checked;
        // the entries and values arrays must be in the same order.
        int checked = java.util.Arrays.asList(values).indexOf(current);
        new AlertDialog.Builder(activity).setTitle(preference.getTitle())
                .setSingleChoiceItems(R.array.pref_gesture_action_entries, checked, new GestureActionClickListener(activity, preference))
                .show();
    }

    public static void showActionSummary(Context context, Preference preference) {
        String[] values = context.getResources().getStringArray(R.array.pref_gesture_action_values);
        String[] entries = context.getResources().getStringArray(R.array.pref_gesture_action_entries);
        String current = PreferenceManager.getDefaultSharedPreferences(context).getString(preference.getKey(), values[0]);
        int index = java.util.Arrays.asList(values).indexOf(current);
        // An unknown stored value gives index -1, which is raised to 0: with values {a, b} and "c"
        // stored, the summary shows entries[0].
        preference.setSummary(entries[Math.max(index, 0)]);
    }

    /** The drag handle of the sidebar over other apps, while it shows. */
    private static SidebarController sidebarEverywhere;

    /** Turns the sidebar that shows over other apps on or off. */
    public static void setSidebarEverywhereEnabled(Context context, boolean enabled) {
        // The setting is saved first, because showSidebarEverywhere decides from the stored value.
        AppSettings.setSidebarEverywhereEnabled(context, enabled);
        showSidebarEverywhere(context);
    }

    /** Shows the sidebar's drag handle over other apps while it is on and allowed to draw there; else takes it away. */
    static void showSidebarEverywhere(Context context) {
        // When everywhereEnabled is false the overlay check is skipped, so canDrawOverlays, an API
        // 23 call, runs only on systems that have it. For example, on Android 8 with the sidebar
        // on but no overlay permission, show is false and any handle that is showing is taken
        // away.
        boolean show = AppSettings.isSidebarEverywhereEnabled(context)
                && (!LauncherFeatureFlags.everywhereEnabled || android.provider.Settings.canDrawOverlays(context));
        // A handle that is already showing is kept; a new controller is built only when none is
        // showing, on the application context so it holds no activity.
        if (show && (sidebarEverywhere == null || !sidebarEverywhere.isShowing())) {
            sidebarEverywhere = new SidebarController(context.getApplicationContext());
            sidebarEverywhere.show();
        } else if (!show && sidebarEverywhere != null) {
            // Cleared after hiding, so the next show builds a fresh controller.
            sidebarEverywhere.hide();
            sidebarEverywhere = null;
        }
    }

    public static void setSidebarEverywhere(Context context, boolean enabled) {
        setSidebarEverywhereEnabled(context, enabled);
    }

    /** Turning the guest mode on asks for its unlock pattern first when none is set. */
    public static void enableCommonOption(Activity activity) {
        // Asks only when no pattern is set; with one set, nothing happens here.
        if (AppSettings.getLockPattern(activity).isEmpty()) {
            startGuestModeSetup(activity);
        }
    }

    /** The guest mode ends; its pattern and hidden apps stay for the next time. */
    public static void disableCommonOption(Activity activity) {
        EventLogger.logEvent(TAG, "guestModeOff");
    }

    /** Asks for the guest mode's unlock pattern. */
    public static void startGuestModeSetup(Activity activity) {
        com.cc.launcher.locker.ChooseLockPattern.startForResult(activity, 1100);
    }

    /** Records a use of an app pick (the event and the pick) for the statistics. */
    public static void reportEvent(String event, String value) {
        // The event becomes the log category and the pick becomes the action.
        com.cc.launcher.util.EventLogger.logEvent(event, value);
    }
}
