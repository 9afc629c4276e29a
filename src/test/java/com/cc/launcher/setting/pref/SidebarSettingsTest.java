/*
 * Robolectric tests of the sidebar settings screens. They cover the style list, the drag-handle
 * opacity, the purchase offer shown by pro-only options, and the floating handle drawn over other
 * apps. The overlays() helper counts views added to the shadow window manager with the overlay
 * window type. This lets tests check that the handle appears and goes away as the preference is
 * toggled, and when the launcher starts. The overlay permission is set through ShadowSettings
 * before each such test.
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

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.provider.Settings;

import com.android.colorpicker.ColorPickerPreference;
import com.cc.launcher.LauncherSetting;
import com.cc.launcher.R;
import com.cc.launcher.setting.data.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SidebarSettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    /** Clicks a preference of a nested screen, as the screen's own list does. */
    private static void clickNested(Activity activity, String key) {
        // The parent PreferenceScreen is passed so the click goes through the nested screen, as a
        // tap in its list would. The idle lets posted work finish.
        Preference preference = ((android.preference.PreferenceActivity) activity).findPreference(key);
        preference.performClick((PreferenceScreen) ((android.preference.PreferenceActivity) activity).findPreference("sidebar_drag_handle_setting"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void combinedScreenOpensFromTheSettingsAndTheStyleResetsTheColour() {
        LauncherSetting settings = open(LauncherSetting.class);
        click(settings, "pref_sidebar_settings");
        assertEquals(SidebarInlauncherAndEverywherePrefActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        SidebarInlauncherAndEverywherePrefActivity activity = open(SidebarInlauncherAndEverywherePrefActivity.class);
        click(activity, "pref_sidebar_style");
        // Style item 1 sets the "not full screen" mode and also resets the background colour to
        // that mode's resource colour.
        shadowOf(dialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("not full screen", AppSettings.getSidebarScreenMode(context));
        assertEquals(context.getResources().getColor(R.color.sidebar_background_color_not_full_screen),
                AppSettings.getSidebarBackgroundColor(context));

        // Checking "transparent" sets both the stored opacity and the slider to 0.
        clickNested(activity, "pref_drag_handle_transparent");
        assertEquals(0, AppSettings.getDragHandleOpacity(context));
        assertEquals(0, activity.opacityPref.getValue());
        // The listener is called directly with the string "55". It accepts the value, stores it as
        // the number 55, and unchecks "transparent".
        assertTrue(activity.opacityPref.getOnPreferenceChangeListener().onPreferenceChange(activity.opacityPref, "55"));
        assertEquals(55, AppSettings.getDragHandleOpacity(context));
        assertFalse(activity.transparentPref.isChecked());

        clickNested(activity, "adjust_handle");
        assertTrue(activity.sidebarController.isShowing());
    }

    @Test
    public void colourPickersOfferThePurchaseWithoutTheProKey() {
        SidebarInLauncherPrefActivity activity = open(SidebarInLauncherPrefActivity.class);
        ColorPickerPreference picker = (ColorPickerPreference) activity.findPreference("pref_side_bar_inlauncher_background_color");
        // The colour is saved first so the test can check that the purchase path leaves it
        // unchanged.
        int before = picker.getColor();
        click(activity, "pref_side_bar_inlauncher_background_color");
        // Without the pro key, the positive button of the offer dialog starts a market page
        // instead of opening a colour picker.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.itop.launcher.prokey",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(before, AppSettings.getSidebarBackgroundColor(context));
    }

    @Test
    public void swipeLeftTellsTheLauncherAndStaysAProFeature() {
        SidebarInLauncherPrefActivity activity = open(SidebarInLauncherPrefActivity.class);
        // The sidebar is turned off first so the test can see the click turn it back on.
        prefs.edit().putBoolean("pref_enable_sidebar", false).commit();
        click(activity, "pref_enable_allow_swipe_left");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast is the one sent by this click.
        Intent broadcast = sent.get(sent.size() - 1);
        assertEquals(LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW, broadcast.getAction());
        assertFalse(broadcast.getBooleanExtra("extra_boolean", true));
        assertTrue(AppSettings.isSidebarEnabled(context));
        // The option itself stays unchecked, and a dialog is shown instead.
        assertFalse(((CheckBoxPreference) activity.findPreference("pref_enable_allow_swipe_left")).isChecked());
        assertTrue(dialog().isShowing());
    }

    /** The views shown over other apps. */
    private int overlays() {
        int count = 0;
        // Only views whose layout params carry TYPE_APPLICATION_OVERLAY are counted. Ordinary
        // in-app windows are left out.
        for (android.view.View view : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                context.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            count += ((android.view.WindowManager.LayoutParams) view.getLayoutParams()).type
                    == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY ? 1 : 0;
        }
        return count;
    }

    @Test
    public void sidebarEverywhereHandleShowsOverOtherAppsWhileOn() {
        ShadowSettings.setCanDrawOverlays(true);
        SidebarEverywherePrefActivity activity = open(SidebarEverywherePrefActivity.class);
        // With permission granted, each click adds or removes exactly one overlay.
        clickNested(activity, "drag_handle_enable");
        assertEquals(1, overlays());
        clickNested(activity, "drag_handle_enable");
        assertEquals(0, overlays());

        // With the preference stored as on, starting the Launcher puts up the handle by itself.
        prefs.edit().putBoolean("drag_handle_enable", true).commit();
        org.robolectric.Robolectric.buildActivity(com.cc.launcher.Launcher.class).setup();
        assertEquals(1, overlays());
        // A fresh settings screen can turn off the handle the launcher added.
        clickNested(open(SidebarEverywherePrefActivity.class), "drag_handle_enable");
        assertEquals(0, overlays());
    }

    @Test
    public void sidebarEverywhereAsksForTheOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(false);
        SidebarEverywherePrefActivity activity = open(SidebarEverywherePrefActivity.class);
        clickNested(activity, "drag_handle_enable");
        // With no permission, the confirm button asks for the overlay permission in system
        // settings. The preference stays off until the permission is granted.
        press(AlertDialog.BUTTON_POSITIVE);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertFalse(prefs.getBoolean("drag_handle_enable", true));

        ShadowSettings.setCanDrawOverlays(true);
        // Once the permission is granted, the returned result turns the handle on and checks its
        // box.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(activity.enableHandlePref.isChecked());
        assertTrue(prefs.getBoolean("drag_handle_enable", false));

        clickNested(activity, "drag_handle_enable");
        assertFalse(prefs.getBoolean("drag_handle_enable", true));
    }
}
