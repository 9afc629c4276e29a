/*
 * Follows a launcher theme from the online tab to the installed tab and into an apply broadcast.
 * Setup starts a local store server, stores its theme config URL in the default preferences and
 * runs AsyncTask work inline. awaitConfig waits for the fetched config to appear in external
 * storage and then drains the main looper so the reload is delivered. The test downloads the first
 * online theme, checks that it moves between the grids, applies it through the item menu, and
 * finally checks that closing the screen unregisters three receivers.
 */
package com.cc.launcher.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cc.launcher.R;
import com.cc.launcher.dialog.ChooseDialog;
import com.cc.launcher.theme.store.config.ThemeConfigService;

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
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeTabTest {

    private ThemeStoreServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = new ThemeStoreServer(0, new File("stubs/localserver/themestore"));
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(ThemeConfigService.PREF_CONFIG_URL, server.address() + "/theme_config.txt").commit();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The first view of that class in the tree. */
    private static <T> T find(android.view.View view, Class<T> type) {
        // Walks the tree depth first, checking the parent before its children, so the outermost
        // match wins. Returns null when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String name(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.theme_grid_name)).getText().toString();
    }

    /** Waits until the config fetched from the server is stored and its reload has arrived. */
    private static void awaitConfig() throws Exception {
        File config = new File(Environment.getExternalStorageDirectory(), ".Theme/launcher_theme_config");
        // Tries up to 100 times at 50 ms, about five seconds. The extra 100 ms sleep leaves time
        // for the background reload to post before the looper is drained.
        for (int i = 0; i < 100 && !config.exists(); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Online: a downloaded theme moves to Installed; applying it tells the launcher its file. */
    @Test
    public void downloadedThemeIsInstalledAndApplied() throws Exception {
        Robolectric.buildActivity(ThemeTabActivity.class).create().destroy();
        org.robolectric.android.controller.ActivityController<ThemeTabActivity> screen = Robolectric.buildActivity(ThemeTabActivity.class).setup();
        ThemeTabActivity activity = screen.get();
        awaitConfig();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpage);
        GridView installed = find(find(pager, ThemeInstalledView.class), GridView.class);
        // Two themes count as installed before any download. The downloaded one is appended as the
        // third, at index 2.
        assertEquals(2, installed.getAdapter().getCount());

        pager.setCurrentItem(0);
        // Advances the looper clock by 200 ms so that delayed work posted by the tab switch runs
        // before the online grid is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        GridView online = (GridView) activity.mThemeOnlineView.findViewById(R.id.grid_view);
        assertEquals(2, online.getAdapter().getCount());
        assertEquals("Ocean", name(online, 0));

        online.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".Theme/ocean").isFile());
        // Worked counts: online goes from 2 to 1 and installed from 2 to 3, so the downloaded
        // theme leaves one list as it joins the other.
        assertEquals(1, online.getAdapter().getCount());
        assertEquals(3, installed.getAdapter().getCount());
        assertEquals("Ocean", name(installed, 2));

        installed.performItemClick(null, 2, 2);
        ChooseDialog menu = (ChooseDialog) ShadowDialog.getLatestDialog();
        ListView choices = find(menu.getWindow().getDecorView(), ListView.class);
        // Menu choice 0 applies the theme. The broadcast names both the theme's file name under
        // .Theme and its package.
        choices.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent apply = sent.get(sent.size() - 1);
        assertEquals("com.cc.launcher.ACTION_APPLY_NEW_THEME", apply.getAction());
        assertEquals("ocean", apply.getStringExtra("extra_theme_file_name"));
        assertEquals("com.cc.launcher.theme.ocean", apply.getStringExtra("EXTRA_THEME_PKG"));
        // Closed, the tabs leave no receiver behind.
        int before = shadowOf(app).getRegisteredReceivers().size();
        screen.pause().stop().destroy();
        assertEquals(before - 3, shadowOf(app).getRegisteredReceivers().size());
    }
}
