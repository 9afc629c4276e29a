/*
 * Checks the app picks features against ThemeStoreServer, a local server on a free port that
 * serves the files under stubs/localserver/apppicks. setUp points the picks config URL preference
 * at that server, runs AsyncTasks inline and installs one package before each test; tearDown stops
 * the server. The tests cover the picks widget's images, icon files and store links, and the
 * fallback image of a load task with no pick. They also cover the picks list screen with its
 * rotating first view, the new-picks badge on the desktop shortcut, and the screens the shortcut
 * and the widget open.
 */
package com.cc.itopwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cc.ad.AdAppRecommendActivity;
import com.cc.launcher.CellLayout;
import com.cc.launcher.Launcher;
import com.cc.launcher.R;
import com.cc.launcher.Workspace;
import com.cc.launcher.theme.store.config.AppPicksConfigService;
import com.cc.launcher.widget.RecyclingImageView;
import com.cc.launcher.widget.ToggleDrawable;

import localserver.ThemeStoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** The app picks on the desktop and in their list, against the local picks server. */
@RunWith(RobolectricTestRunner.class)
public class PicksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ThemeStoreServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; address() then yields the base URL written
        // into the preference below.
        server = new ThemeStoreServer(0, new File("stubs/localserver/apppicks"));
        // Committed synchronously, so the URL is stored before any fetch reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(AppPicksConfigService.PREF_APP_PICKS_CONFIG_URL, server.address() + "/app_picks_config.txt")
                .commit();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PackageInfo torch = new PackageInfo();
        torch.packageName = "com.example.torch";
        shadowOf(app.getPackageManager()).installPackage(torch);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The widget asks for the picks itself: the server's config, once fetched, fills it. */
    @Test
    public void picksWidgetShowsThePicksImagesAndOpensTheirStorePage() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        PicksWidget widget = new PicksWidget(launcher);
        ((ViewGroup) launcher.findViewById(android.R.id.content)).addView(widget);
        LinearLayout row = (LinearLayout) widget.getChildAt(0);
        // The fetch completes outside the looper's control, so the loop sleeps in real time and
        // idles the looper between tries, giving up after 100 tries (about five seconds) if the
        // row stays empty.
        for (int i = 0; i < 100 && row.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The config's answer must leave exactly two images in the row; the second is the one
        // checked below.
        assertEquals(2, row.getChildCount());
        assertTrue(((android.widget.ImageView) row.getChildAt(1)).getDrawable() instanceof ToggleDrawable);
        ToggleDrawable shown = (ToggleDrawable) ((android.widget.ImageView) row.getChildAt(1)).getDrawable();
        // The fetched icon is kept, except the one the config marks as changed.
        assertTrue(new File(AppPicksConfigService.iconPath("com.example.notes")).exists());
        assertFalse(new File(AppPicksConfigService.iconPath("com.example.weather")).exists());
        // Tapping the second image must open the store details page of com.example.weather.
        row.getChildAt(1).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.weather", store.getDataString());
        // A removed image frees the bitmap it showed.
        row.removeAllViews();
        assertTrue(shown.getBitmap().isRecycled());
    }

    /** A task with no pick shows the fallback image. */
    @Test
    public void aTaskWithNoPickShowsTheFallbackImage() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        RecyclingImageView image = new RecyclingImageView(launcher);
        // Idling the looper delivers the task's result to the image on the main thread.
        new ImageLoadTask(new PicksWidget(launcher), image, null).execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(image.getDrawable() instanceof ToggleDrawable);
    }

    @Test
    public void picksListTurnsItsTopPicksAndOpensAPick() {
        PicksShowAllActivity activity = Robolectric.buildActivity(PicksShowAllActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.picks_list);
        // The list holds three entries; entry 0 is the PicksFirstView and entry 2 a regular pick
        // row.
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertTrue(first instanceof PicksFirstView);
        assertEquals(0, activity.firstView.getCurrentIndex());
        // Five seconds of looper time must advance the first view from index 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(1, activity.firstView.getCurrentIndex());

        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Sky Weather", ((TextView) row.findViewById(R.id.titleId)).getText().toString());
        row.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.weather",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** A fetch with new picks badges the desktop's App picks shortcut; one without takes the badge away. */
    @Test
    public void aFetchWithNewPicksBadgesTheAppPicksShortcut() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The App picks shortcut sits at cell (1, 4) of the first desktop page; its top compound
        // drawable is the one the badge replaces.
        TextView picks = (TextView) ((Workspace) launcher.findViewById(R.id.workspace)).getPageAt(0).getChildAt(1, 4);
        Drawable plain = picks.getCompoundDrawables()[1];
        // The first fetch finds picks not seen before, so the flag is set and the shortcut's top
        // drawable is swapped.
        AppPicksConfigService.startUpdate(launcher, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPicksConfigService.hasNewPicks(launcher));
        assertFalse(plain == picks.getCompoundDrawables()[1]);

        // A second fetch of the same config brings nothing new, so the flag must be cleared.
        AppPicksConfigService.startUpdate(launcher, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppPicksConfigService.hasNewPicks(launcher));
    }

    /** A new desktop has the Themes and App picks shortcuts; App picks opens its screen, the picks widget's All the list of all picks. */
    @Test
    public void theNewDesktopAndThePicksWidgetOpenThePicksScreens() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        CellLayout page = ((Workspace) launcher.findViewById(R.id.workspace)).getPageAt(0);
        // On a fresh desktop, cell (0, 4) holds Themes and cell (1, 4) the App picks shortcut.
        assertEquals("Themes", ((TextView) page.getChildAt(0, 4)).getText().toString());
        page.getChildAt(1, 4).performClick();
        assertEquals(AdAppRecommendActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The widget's second child is its All control; tapping it must open PicksShowAllActivity.
        new PicksWidget(launcher).getChildAt(1).performClick();
        assertEquals(PicksShowAllActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
