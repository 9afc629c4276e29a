/*
 * Robolectric tests of the desktop, drawer and gesture settings screens. Each test opens a screen,
 * clicks a preference by key, and picks an item from the list dialog that shows up. It then checks
 * the value stored in default shared preferences and the summary shown. List items are stored as
 * their index in string form, for example item 1 as "1".
 */
package com.cc.launcher.setting.pref;

import static com.cc.launcher.LauncherSettingTest.click;
import static com.cc.launcher.LauncherSettingTest.dialog;
import static com.cc.launcher.LauncherSettingTest.open;
import static com.cc.launcher.LauncherSettingTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.cc.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.cc.launcher.Launcher;
import com.cc.launcher.LauncherSetting;
import com.cc.launcher.R;
import com.cc.launcher.setting.data.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsSubScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The screens write to the same default preferences, so the test can read back what a click
     * stored.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    /**
     * This clicks an item in the dialog that LauncherSettingTest.dialog() finds. It then drains
     * the looper so the change listeners run before the asserts.
     */
    private static void choose(int item) {
        shadowOf(dialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void desktopScreensOpenTheEditModeAndStoreTheLock() {
        LauncherSetting settings = open(LauncherSetting.class);
        click(settings, "pref_desktop_screen");
        assertEquals(DesktopScreenManagementPrefActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        DesktopScreenManagementPrefActivity activity = open(DesktopScreenManagementPrefActivity.class);
        click(activity, "pref_desktop_locked");
        // Toggling the lock also clears the "new option" flag for this screen.
        assertTrue(prefs.getBoolean("pref_desktop_locked", false));
        assertFalse(prefs.getBoolean("pref_desktop_option_new", true));

        click(activity, "pref_screen_manager");
        assertEquals(Launcher.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The screen starts the Launcher and finishes itself.
        assertTrue(activity.isFinishing());
        // The new Launcher is built without the recorded intent. The overview panel it shows must
        // therefore come from state the click left behind.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.overview_panel).getVisibility());
    }

    @Test
    public void drawerSortAndColumnsWithTheThreeColumnPreview() {
        // The controller is kept so the activity can later be paused and resumed after the preview
        // closes.
        ActivityController<DrawerSortingPrefActivity> controller = Robolectric.buildActivity(DrawerSortingPrefActivity.class).setup();
        DrawerSortingPrefActivity activity = controller.get();
        click(activity, "pref_apps_sort_mode");
        choose(1);
        assertEquals("1", prefs.getString("pref_apps_sort_mode", null));
        assertEquals("Newest first", activity.findPreference("pref_apps_sort_mode").getSummary().toString());

        click(activity, "pref_drawer_columns");
        choose(1);
        // Item 1 opens the column preview rather than storing a value, so the stored setting stays
        // "0" until the preview decides.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(DraggableGridViewPagerTestActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("0", prefs.getString("pref_drawer_columns", null));

        DraggableGridViewPagerTestActivity grid = Robolectric.buildActivity(DraggableGridViewPagerTestActivity.class, preview).setup().get();
        grid.findViewById(R.id.use_three_columns).performClick();
        assertTrue(grid.isFinishing());
        // Only on resume does the screen read back the choice made in the preview: three columns,
        // with the drawer checkbox disabled.
        controller.pause().resume();
        assertEquals(3, activity.drawerColumns);
        assertFalse(activity.drawerCheckBoxPref.isEnabled());

        click(activity, "pref_drawer_columns");
        // Picking item 0 stores "0" and enables the checkbox again.
        choose(0);
        assertEquals("0", prefs.getString("pref_drawer_columns", null));
        assertTrue(activity.drawerCheckBoxPref.isEnabled());
    }

    @Test
    public void gestureActionsAreStoredAndReset() {
        GestureAndButtonsPrefActivity activity = open(GestureAndButtonsPrefActivity.class);
        click(activity, "pref_gesture_double_tap");
        choose(1);
        assertEquals(1, AppSettings.getDoubleTapAction(context));
        click(activity, "pref_gesture_pinch_in");
        // Item 3 is stored as "3", which the summary shows as "System settings".
        choose(3);
        assertEquals("3", prefs.getString("pref_gesture_pinch_in", null));
        assertEquals("System settings", activity.findPreference("pref_gesture_pinch_in").getSummary().toString());

        click(activity, "pref_gesture_reset");
        // Confirming the reset removes the gesture keys, so the summaries fall back to "None" and
        // the double-tap action is off.
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(AppSettings.isDoubleTapActionEnabled(context));
        assertFalse(prefs.contains("pref_gesture_pinch_in"));
        assertEquals("None", activity.findPreference("pref_gesture_pinch_in").getSummary().toString());
        assertFalse(prefs.getBoolean("pref_gesture_option_new", true));

        activity.findViewById(R.id.gesture_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gestureButtonsAreTurnedOnWithAnActionAndOffAgain() {
        LauncherSetting settings = open(LauncherSetting.class);
        click(settings, "pref_gestures_buttons");
        GestureAndButtonsPrefActivity activity = Robolectric.buildActivity(GestureAndButtonsPrefActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        click(activity, "pref_gesture_button_one");
        // Turning a button on first asks for confirmation in a dialog. A list of actions follows,
        // and item 5 is stored as "5".
        press(AlertDialog.BUTTON_POSITIVE);
        choose(5);
        assertTrue(activity.gestureButtonOnePref.isChecked());
        assertEquals("5", prefs.getString("pref_gesture_button_one", null));

        // A second click turns the button off with no dialog and removes its key.
        click(activity, "pref_gesture_button_one");
        assertFalse(activity.gestureButtonOnePref.isChecked());
        assertFalse(prefs.contains("pref_gesture_button_one"));
        assertEquals("None", activity.gestureButtonOnePref.getSummary().toString());
    }
}
