/*
 * Walks a wallpaper from the online list through the viewer, onto the system wallpaper and into
 * the local list, then crops, deletes and picks local images. Setup points the wallpaper-config
 * preference at a local store server and runs AsyncTask work inline. idleUntil alternates short
 * sleeps with runs of the main looper, because downloads report back from other threads. Each
 * screen is built on its own, and the screens are linked by passing started-for-result intents and
 * result intents between them by hand, since Robolectric does not launch activities.
 */
package com.cc.launcher.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.cc.launcher.R;
import com.cc.launcher.theme.store.data.WallpaperStore;
import com.welrovan.themestore.service.ThemeConfigService;

import localserver.ThemeStoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTabTest {

    private ThemeStoreServer server;

    @Before
    public void startServer() throws Exception {
        server = new ThemeStoreServer(0, new File("stubs/localserver/themestore"));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(ThemeConfigService.PREF_WALLPAPER_CONFIG_URL, server.address() + "/new_wallpaper_config.txt").commit();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as background work reports in. */
    private static void idleUntil(java.util.function.BooleanSupplier condition) throws Exception {
        // Runs at most 200 rounds of a 20 ms real sleep and 50 ms of looper clock, then asserts,
        // so a condition that never holds fails here rather than later.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static GridView grid(Activity activity, Class<?> page) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpage);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (page.isInstance(pager.getChildAt(i))) {
                // Wallpaper pages keep their grid under R.id.photo_grid, while the theme tabs use
                // grid_view.
                return (GridView) pager.getChildAt(i).findViewById(R.id.photo_grid);
            }
        }
        return null;
    }

    /** An online wallpaper opens in the viewer, is saved on the device, set, and then listed as local. */
    @Test
    public void onlineWallpaperIsSavedSetAndListedLocally() throws Exception {
        // The first screen starts the fetch of the wallpaper list, and the test waits for the
        // cached list file before building the screen it inspects.
        Robolectric.buildActivity(WallpaperTabActivity.class).setup();
        File list = new File(WallpaperStore.getCachedListPath(null));
        idleUntil(list::exists);

        WallpaperTabActivity tabs = Robolectric.buildActivity(WallpaperTabActivity.class).setup().get();
        GridView online = grid(tabs, WallpaperOnLineView.class);
        assertEquals(3, online.getAdapter().getCount());
        ((WallpaperOnLineView) online.getParent()).refresh();
        assertEquals(3, online.getAdapter().getCount());
        online.performItemClick(online.getAdapter().getView(0, null, online), 0, 0);
        ShadowActivity.IntentForResult open = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(WallpaperViewPagerActivity.class.getName(), open.intent.getComponent().getClassName());

        WallpaperViewPagerActivity viewer = Robolectric.buildActivity(WallpaperViewPagerActivity.class, open.intent).setup().get();
        File saved = new File(com.cc.launcher.theme.store.util.WallpaperStore.wallpaperDirectory, "sunset.jpg");
        // The viewer has to finish saving sunset.jpg into the wallpaper directory and hide its
        // waiting view before the set button is pressed.
        idleUntil(() -> saved.isFile() && viewer.findViewById(R.id.watting).getVisibility() != android.view.View.VISIBLE);
        viewer.findViewById(R.id.wallpaperset).performClick();
        idleUntil(viewer::isFinishing);
        // The viewer returns "finish" as its order. The tab screen, given that result, must finish
        // as well.
        assertEquals("finish", shadowOf(viewer).getResultIntent().getStringExtra("order"));
        assertNotNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        shadowOf(tabs).receiveResult(open.intent, Activity.RESULT_OK, new Intent().putExtra("order", "finish"));
        assertTrue(tabs.isFinishing());
        WallpaperTabActivity again = Robolectric.buildActivity(WallpaperTabActivity.class).setup().get();
        GridView local = grid(again, WallpaperLocalView.class);
        // Two local cells exist after the save: index 1 is the saved wallpaper and index 0 is the
        // choose cell, which is used at the end.
        idleUntil(() -> local.getAdapter().getCount() == 2);
        local.performItemClick(local.getAdapter().getView(1, null, local), 1, 1);
        Intent show = shadowOf(again).getNextStartedActivityForResult().intent;
        WallpaperViewPagerActivity localViewer = Robolectric.buildActivity(WallpaperViewPagerActivity.class, show).setup().get();
        localViewer.findViewById(R.id.cropper).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(localViewer).getNextStartedActivityForResult();
        WallpaperCropperActivity cropper = Robolectric.buildActivity(WallpaperCropperActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.wallpaperset).performClick();
        assertEquals("finish", shadowOf(cropper).getResultIntent().getStringExtra("order"));
        // The cropper's own result intent is handed back to the local viewer, which must then
        // finish too.
        shadowOf(localViewer).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertTrue(localViewer.isFinishing());

        // A long press followed by OK deletes the wallpaper: the count drops from 2 to 1 and the
        // saved file is removed from disk.
        local.getOnItemLongClickListener().onItemLongClick(local, local.getAdapter().getView(1, null, local), 1, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, local.getAdapter().getCount());
        assertTrue(!saved.exists());
        // A recycled wallpaper cell at the top shows the choose cell again.
        android.view.View cell = android.view.LayoutInflater.from(again).inflate(R.layout.play_wallpaper_item, local, false);
        // Given a recycled wallpaper layout as convertView for position 0, the adapter must still
        // return the choose cell, which has no wallpaperitem view.
        assertEquals(null, local.getAdapter().getView(0, cell, local).findViewById(R.id.wallpaperitem));
        // Of several images picked, the first is cropped.
        local.performItemClick(null, 0, 0);
        ClipData picked = ClipData.newRawUri("", Uri.parse("content://media/1"));
        picked.addItem(new ClipData.Item(Uri.parse("content://media/2")));
        Intent result = new Intent();
        result.setClipData(picked);
        // Two URIs come back in the ClipData, and the next started activity must get the first one
        // as its data.
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        assertEquals("content://media/1", shadowOf(again).getNextStartedActivityForResult().intent.getDataString());
        Robolectric.buildActivity(WallpaperTabActivity.class).create().destroy();
    }
}
