/*
 * Drives two theme screens under Robolectric and checks what they store and send. The first test
 * opens the color-theme settings activity, changes the icon size through its seek-bar dialog and
 * then cancels, checking that the default shared preferences return to the values read when the
 * screen opened. The second registers a labelled package with the shadow package manager, opens
 * the apply activity for it, and checks that confirming sends one broadcast naming the package and
 * label and then closes the activity.
 */
package com.cc.launcher.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import com.cc.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeSettingsTest {

    /**
     * The Robolectric application, whose default shared preferences are the ones the activities
     * read and write, so assertions read them back through this context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The icon-size dialog stores its percent; Cancel puts back what the screen opened with. */
    @Test
    public void iconScaleIsStoredAndCancelRestoresTheOpeningValues() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        ColorThemeConfigActivity activity = Robolectric.buildActivity(ColorThemeConfigActivity.class).setup().get();
        Preference scale = activity.findPreference("pref_color_app_icon_scale");
        assertEquals("85%", scale.getSummary());

        // Clicking the item at list position 6 is what opens the icon-size dialog used below; if
        // the order of the preferences changes, this index has to follow it.
        activity.getPreferenceScreen().onItemClick(null, null, 6, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.drawerIconSizeseekBar)).setProgress(80);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drains the main looper so that anything the OK click posted has run before the stored
        // value and the summary are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Progress 80 is expected to be stored as 1.0 and shown as 100%, so the seek-bar progress
        // is not the percent itself.
        assertEquals(1.0f, prefs.getFloat("pref_color_app_icon_scale", 0), 0.001f);
        assertEquals("100%", scale.getSummary());

        // This is written after the screen opened. Cancel must put back the opening value "none",
        // which shows that the restore covers more than the icon size.
        prefs.edit().putString("pref_color_theme_below", "circle").commit();
        activity.findViewById(R.id.button_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0.85f, prefs.getFloat("pref_color_app_icon_scale", 0), 0.001f);
        assertEquals("none", prefs.getString("pref_color_theme_below", null));
    }

    /** Another app's icon theme: OK tells the launcher the package and its name. */
    @Test
    public void confirmedIconThemeIsBroadcastToTheLauncher() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.icons";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Round Icons";
        shadowOf(context.getPackageManager()).installPackage(info);
        Intent intent = new Intent(context, IconThemeApplyActivity.class)
                .putExtra("com.cc.launcher.theme.EXTRA_PKG", "com.example.icons");
        IconThemeApplyActivity activity = Robolectric.buildActivity(IconThemeApplyActivity.class, intent).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(context.getString(R.string.icon_theme_apply_dialog_msg, "Round Icons"),
                shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The shadow application records every broadcast, and the newest one is taken so that
        // anything sent earlier during setup does not matter.
        Intent apply = sent.get(sent.size() - 1);
        assertEquals("com.cc.launcher.ACTION_APPLY_THEME", apply.getAction());
        assertEquals("com.example.icons", apply.getStringExtra("EXTRA_THEME_PKG"));
        assertEquals("Round Icons", apply.getStringExtra("EXTRA_THEME_NAME"));
        assertTrue(activity.isFinishing());
    }
}
