/*
 * Checks that the hardware menu key opens the launcher's menu dialog and that each entry starts
 * its screen. pick presses and releases the menu key, then clicks the dialog item whose position
 * equals the SettingType constant's ordinal. The enum's order must therefore match the dialog's
 * item order.
 */
package com.cc.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;

import com.cc.launcher.setting.pref.DesktopScreenManagementPrefActivity;
import com.welrovan.themestore.ThemeStoreActivity;
import com.welrovan.themestore.service.ThemeConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LauncherMenuTest {

    @Test
    public void theMenuKeyOpensTheMenuWhoseEntriesRunTheirActions() {
        // AsyncTasks run inline so the model has loaded before any key events arrive.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The new-theme tip is set so the test can show that choosing the theme entry clears it.
        ThemeConfigService.setExistNewThemeTip(launcher, true);

        pick(launcher, SettingType.THEME);
        assertEquals(ThemeStoreActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ThemeConfigService.getExistNewThemeTip(launcher));

        pick(launcher, SettingType.SCREEN_MANAGER);
        assertEquals(DesktopScreenManagementPrefActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        pick(launcher, SettingType.WIDGET);
        assertEquals(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_PICK,
                shadowOf(launcher).getNextStartedActivity().getAction());
    }

    private static void pick(Launcher launcher, SettingType entry) {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        // The latest dialog is the one this key press just opened, and its item is chosen by the
        // entry's ordinal.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(entry.ordinal());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
