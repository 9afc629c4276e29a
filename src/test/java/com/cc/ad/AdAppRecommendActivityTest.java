/*
 * Before each test, a ThemeStoreServer serves files from a local directory, the app-picks config
 * preference is pointed at it, AsyncTasks are made to run inline, and one package is installed.
 * Each test then opens the activity, advances the main looper by five seconds, and checks the
 * list's visibility, its row titles or its switcher. Entries the tests add to d.served are cleared
 * after each test.
 */
package com.cc.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.cc.launcher.R;
import com.cc.launcher.theme.store.config.AppPicksConfigService;
import com.zz.batmobi.d;
import com.zz.batmobi.j;

import localserver.ThemeStoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The app-picks screen against the local picks server, with the offer SDK stand-in serving what
 * each test gives it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdAppRecommendActivityTest {

    private ThemeStoreServer server;
    private ActivityController<AdAppRecommendActivity> controller;
    /**
     * The entry the tests add to d.served; its title, Offer, heads both expected lists.
     */
    private final j offer = new j(7, "market://details?id=com.example.offer", "com.example.offer", "Offer");

    @Before
    public void setUp() throws Exception {
        // The config URL below is built from server.address(), so the test never needs to know the
        // port in use.
        server = new ThemeStoreServer(0, new File("stubs/localserver/apppicks"));
        // Uses commit rather than apply, so the URL is stored before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(AppPicksConfigService.PREF_APP_PICKS_CONFIG_URL, server.address() + "/app_picks_config.txt")
                .commit();
        // Runs AsyncTask work on the calling thread, so loads finish while the looper is idled
        // instead of on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PackageInfo torch = new PackageInfo();
        torch.packageName = "com.example.torch";
        // Installed so the screen has one installed app to leave out, as the first test's name
        // describes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(torch);
    }

    @After
    public void tearDown() {
        // Only tests that opened the screen have a controller to take down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        d.served.clear();
        server.stop();
    }

    /** Opens the screen and lets the 5 s check run. */
    private AdAppRecommendActivity open() {
        controller = Robolectric.buildActivity(AdAppRecommendActivity.class).setup();
        // Moves the main looper's clock on by 5 s, running everything posted within that time.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        return controller.get();
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        // Starts after the header rows, which come before the data rows in the adapter's
        // positions.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            titles.add(((AppPickInfo) list.getAdapter().getItem(i)).title);
        }
        return titles;
    }

    @Test
    public void showsTheOffersAndTheServersPicksOfAppsNotInstalled() {
        d.served.add(offer);
        ListView list = (ListView) open().findViewById(R.id.picks_list);

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(Arrays.asList("Offer", "Quick Notes", "Sky Weather"), titles(list));
    }

    @Test
    public void tappingAPickOpensItsStorePage() {
        d.served.add(offer);
        AdAppRecommendActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.picks_list);

        // An adapter position is the header count plus the title's index among the data rows.
        int row = list.getHeaderViewsCount() + titles(list).indexOf("Sky Weather");
        // The click goes to the row view built by getView, so it reaches the row's own click
        // listener, not the list's item-click listener.
        list.getAdapter().getView(row, null, list).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.weather"), intent.getData());
    }

    @Test
    public void withoutOffersTheRetryTextLoadsThemAgain() {
        AdAppRecommendActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.picks_list);
        // With nothing in d.served, the list is hidden and the switcher shows child 1.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(1, activity.switcher.getDisplayedChild());

        d.served.add(offer);
        activity.findViewById(R.id.retry_textview).performClick();
        // Child 0 is showing right after the click, before the looper has run the reload.
        assertEquals(0, activity.switcher.getDisplayedChild());
        // Lets the reload's 5 s check run, the same way open() does.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(Arrays.asList("Offer", "Quick Notes", "Sky Weather"), titles(list));
    }
}
