/*
 * Checks the locker-theme store screen: its installed and online tabs, and how applying a theme
 * depends on the locker app being present. Setup starts a local store server, stores its locker
 * config URL in the default preferences, runs AsyncTask work inline and installs one locker theme
 * package. Helpers find a page's grid inside the ViewPager, read a cell's name by building its
 * view, and pick an item in the latest choose dialog. Near the end, the test polls external
 * storage for the fetched config and builds a new screen to see the server's list.
 */
package com.cc.launcher.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cc.launcher.R;
import com.cc.launcher.dialog.ChooseDialog;
import com.cc.launcher.theme.store.config.LockerThemeConfigService;

import localserver.ThemeStoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockerThemeTabTest {

    private ThemeStoreServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The config URL is built from server.address() after the server starts, not from a fixed
        // port, since the server is given port 0.
        server = new ThemeStoreServer(0, new File("stubs/localserver/themestore"));
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(LockerThemeConfigService.PREF_CONFIG_URL, server.address() + "/locker_theme_config.txt").commit();
        // Makes AsyncTask bodies run on the calling thread, so loads the activity starts have
        // finished inside setup() before the grids are read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Night is the only locker theme installed, so the installed grid holds exactly one cell
        // and the online grid must not list it.
        install("com.cc.locker.theme.night", "Night", "com.cc.locker.theme.action");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void install(String pkg, String label, String action) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Only theme packages get an activity with an intent filter for the theme action. Passing
        // null installs a bare package, which is how the locker app itself is added later.
        if (action != null) {
            ComponentName component = new ComponentName(pkg, pkg + ".Theme");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, new IntentFilter(action));
        }
    }

    private static GridView grid(LockerThemeTabActivity activity, Class<?> page) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpage);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (page.isInstance(pager.getChildAt(i))) {
                return (GridView) pager.getChildAt(i).findViewById(R.id.grid_view);
            }
        }
        // Returns null when no page of that class is a child of the pager, which makes the caller
        // fail on first use.
        return null;
    }

    private static String label(GridView grid, int position) {
        // Asks the adapter for a fresh view at that position instead of reading a laid-out child,
        // so cells that are not on screen can be read too.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.theme_grid_name)).getText().toString();
    }

    private static void choose(int item) {
        ChooseDialog menu = (ChooseDialog) ShadowDialog.getLatestDialog();
        // The ListView is reached through fixed child positions under the dialog's content view,
        // so this breaks if the ChooseDialog layout gains another level of views.
        ListView choices = (ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) menu.getWindow()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        choices.performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installed locker themes are applied through the locker; online ones are those not installed. */
    @Test
    public void installedThemeIsAppliedOnceTheLockerIsThere() throws Exception {
        Robolectric.buildActivity(LockerThemeTabActivity.class).create().destroy();
        LockerThemeTabActivity activity = Robolectric.buildActivity(LockerThemeTabActivity.class).setup().get();
        // A tab switch after the load shows no loading dialog.
        ((ViewPager) activity.findViewById(R.id.viewpage)).setCurrentItem(0);
        // No dialog at all may exist at this point, so the tab switch must not raise a loading
        // dialog once the lists have loaded.
        assertEquals(null, ShadowDialog.getLatestDialog());
        GridView installed = grid(activity, LockerInstalledView.class);
        assertEquals(1, installed.getAdapter().getCount());
        assertEquals("Night", label(installed, 0));
        // The online tab lists the configured themes less the installed one (bundled or fetched list).
        GridView online = grid(activity, LockerOnlineView.class);
        assertEquals("Spring", label(online, 0));
        for (int i = 0; i < online.getAdapter().getCount(); i++) {
            assertFalse("Night".equals(label(online, i)));
        }

        installed.performItemClick(null, 0, 0);
        // Choice 0 in the item's menu is the apply action. While no locker package is installed,
        // it raises the not-installed prompt instead of broadcasting.
        choose(0);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.not_install_locker_tips), shadowOf(ask).getMessage().toString());

        // Installing the locker package, which has no theme action, is what turns the same tap
        // into a change-theme broadcast carrying the theme's package.
        install("com.cc.locker", "Locker", null);
        installed.performItemClick(null, 0, 0);
        choose(0);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent change = sent.get(sent.size() - 1);
        assertEquals("com.cc.locker.action_change_theme", change.getAction());
        assertEquals("com.cc.locker.theme.night", change.getStringExtra("package_name"));

        File fetched = new File(Environment.getExternalStorageDirectory(), ".Theme/locker_theme_config");
        // Polls up to 100 times at 50 ms, about five seconds, for the server's config to be
        // written under .Theme; if it never arrives, the assertions below fail.
        for (int i = 0; i < 100 && !fetched.exists(); i++) {
            Thread.sleep(50);
        }
        // Once fetched, the server's list is the one shown.
        GridView again = grid(Robolectric.buildActivity(LockerThemeTabActivity.class).setup().get(), LockerOnlineView.class);
        // The fetched list has two entries, with Sea second. Only a screen built after the file
        // exists is checked for it.
        assertEquals(2, again.getAdapter().getCount());
        assertEquals("Sea", label(again, 1));
    }
}
