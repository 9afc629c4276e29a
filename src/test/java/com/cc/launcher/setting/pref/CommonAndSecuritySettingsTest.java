/*
 * Robolectric tests of the common and security settings screens, driven with LauncherSettingTest's
 * open and click helpers. When a click starts an activity for a result, startFor checks the target
 * class and builds that activity from the recorded intent. The test then acts in it and feeds the
 * result back with receiveResult. Stored values are read back through AppSettings.
 */
package com.cc.launcher.setting.pref;

import static com.cc.launcher.LauncherSettingTest.click;
import static com.cc.launcher.LauncherSettingTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cc.launcher.ChoseAppsActivity;
import com.cc.launcher.LauncherSetting;
import com.cc.launcher.R;
import com.cc.launcher.locker.ChooseLockPattern;
import com.cc.launcher.locker.UnlockPatternActivity;
import com.cc.launcher.setting.data.AppSettings;
import com.cc.notificationtoolbar.NotificationToolbarService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CommonAndSecuritySettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call is one attempt: it taps the dot views by child index in the grid, then the done
     * button.
     */
    private static void draw(Activity activity, int... dots) {
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.pattern_dots);
        for (int dot : dots) {
            grid.getChildAt(dot).performClick();
        }
        activity.findViewById(R.id.pattern_done).performClick();
    }

    /**
     * This fails early if the click opened a different activity. Building from the recorded intent
     * passes on the extras the caller set.
     */
    private static <T extends Activity> T startFor(ShadowActivity.IntentForResult request, Class<T> type) {
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, request.intent).setup().get();
    }

    @Test
    public void guestModeAsksForAPatternAndChangingItNeedsTheOldOne() {
        LauncherSetting settings = open(LauncherSetting.class);
        click(settings, "pref_common");
        assertEquals(CommonPrefActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        CommonPrefActivity common = open(CommonPrefActivity.class);
        click(common, "pref_guest_mode");
        ShadowActivity.IntentForResult request = shadowOf(common).getNextStartedActivityForResult();
        assertEquals(1100, request.requestCode);
        ChooseLockPattern choose = startFor(request, ChooseLockPattern.class);
        // Three dots are rejected with the "too short" hint, while the four-dot pattern below is
        // accepted.
        draw(choose, 0, 1, 2);
        assertEquals(choose.getString(R.string.lock_pattern_too_short),
                ((TextView) choose.findViewById(R.id.pattern_hint)).getText().toString());
        // The same four-dot pattern is drawn twice, once to enter and once to confirm. Only a
        // matching confirmation finishes with RESULT_OK and stores "0485", which is the dot
        // indices in order.
        draw(choose, 0, 4, 8, 5);
        draw(choose, 0, 4, 8, 5);
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("0485", AppSettings.getLockPattern(context));

        // Changing the pattern first goes through the unlock screen, with request code 1102.
        click(common, "pref_lock_pattern");
        request = shadowOf(common).getNextStartedActivityForResult();
        assertEquals(1102, request.requestCode);
        UnlockPatternActivity unlock = startFor(request, UnlockPatternActivity.class);
        draw(unlock, 0, 1, 2, 3);
        // A wrong four-dot pattern leaves the unlock screen open.
        assertFalse(unlock.isFinishing());
        draw(unlock, 0, 4, 8, 5);
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
        // Feeding the OK back to the settings screen makes it start ChooseLockPattern. A new
        // pattern is therefore chosen only after the old one was matched.
        shadowOf(common).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(ChooseLockPattern.class.getName(),
                shadowOf(common).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void notificationToolbarIsShownAndTakenAway() {
        CommonPrefActivity common = open(CommonPrefActivity.class);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first click turns the toolbar on and the second turns it off.
        for (boolean on : new boolean[] {true, false}) {
            click(common, "pref_notification_toolbar");
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            // The operation extra is expected to be 8 when turning on and 9 when turning off.
            assertEquals(on ? 8 : 9, intent.getIntExtra("extra_tools_notify_operation", 0));
            // The started service is only recorded, not run, so the test builds it from the same
            // intent and runs one start command.
            Robolectric.buildService(NotificationToolbarService.class, intent).create().startCommand(0, 1);
            assertEquals(on ? 1 : 0, shadowOf(manager).getAllNotifications().size());
        }
    }

    @Test
    public void hiddenAppsArePickedAndStored() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // A package with a single MAIN/LAUNCHER activity makes the picker list exactly one app.
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(notes);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(notes, filter);

        CommonSecurityAndPrivacyPrefActivity security = open(CommonSecurityAndPrivacyPrefActivity.class);
        click(security, "pref_hidden_apps");
        ShadowActivity.IntentForResult request = shadowOf(security).getNextStartedActivityForResult();
        assertEquals(68, request.requestCode);
        ChoseAppsActivity picker = startFor(request, ChoseAppsActivity.class);
        ListView list = (ListView) picker.findViewById(R.id.apps_list);
        assertEquals(1, list.getCount());
        list.setItemChecked(0, true);
        picker.findViewById(R.id.apps_done).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        // The selection is stored as each flattened component followed by ';', here
        // "com.example.notes/com.example.notes.Main;".
        assertEquals("com.example.notes/com.example.notes.Main;", result.getStringExtra(ChoseAppsActivity.EXTRA_APPS));
        shadowOf(security).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("com.example.notes/com.example.notes.Main;", AppSettings.getHiddenApps(context));
        // The guest-mode hidden list is kept separately and is left empty by this choice.
        assertEquals("", AppSettings.getGuestModeHiddenApps(context));

        click(security, "pref_guest_mode_hidden_apps");
        // Request code 71 is expected for the guest-mode list, and 1100 for the lock pattern. 1100
        // is the same code as the guest-mode pattern request in the test above.
        assertEquals(71, shadowOf(security).getNextStartedActivityForResult().requestCode);
        click(security, "pref_choose_lock_pattern");
        assertEquals(1100, shadowOf(security).getNextStartedActivityForResult().requestCode);
    }
}
