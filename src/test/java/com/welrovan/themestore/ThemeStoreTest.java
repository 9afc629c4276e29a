/*
 * Exercises the theme store against a local HTTP server that serves config files, images and zips
 * from a stub folder. Most tests open the store activity, run the config-refresh service it
 * starts, tap through themes, wallpapers, downloads and dialogs, and then check files on external
 * storage, sent broadcasts and the bitmap held by the shadow WallpaperManager. AsyncTasks go to a
 * paused executor and run only at background.runAll(), while idle() drains the main looper. Steps
 * alternate the two because a task's result is delivered on the main thread and can start the next
 * task. Image loading, the service refresh and the wallpaper change do not wait on either, so
 * tests poll them with short sleeps and a bounded number of tries.
 */
package com.welrovan.themestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrovan.themestore.dialog.CustomAlertDialog;
import com.welrovan.themestore.dialog.CustomSingleSelectDialog;
import com.welrovan.themestore.service.ThemeConfigService;
import com.welrovan.themestore.service.ThemeDataBean;
import com.welrovan.themestore.util.DownLoaderTaskUtil;
import com.welrovan.themestore.util.FileUtil;
import com.welrovan.themestore.util.ThemeUtil;
import com.welrovan.themestore.util.ZipExtractorTaskUtil;
import com.welrovan.themestore.wallpaper.WallpaperCropperActivity;
import com.welrovan.themestore.wallpaper.WallpaperUtil;
import com.welrovan.themestore.wallpaperchange.WallpaperChangeFragment;

import localserver.ThemeStoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The store's jobs, each from the store's own start against the local config server.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {

    /**
     * A fresh server per test, on a port the system picks.
     */
    private ThemeStoreServer server;
    private Application app;
    /**
     * The default shared preferences, where the config URLs and the stored config versions live.
     */
    private SharedPreferences settings;
    /** AsyncTasks (downloads, unzipping, wallpaper loads) run here when the test says so. */
    private final PausedExecutorService background = new PausedExecutorService();

    /**
     * Points both config URLs at this test's server before any store is opened. It also routes
     * AsyncTasks to the paused executor, which must happen before any task is executed.
     */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and address() then gives the base URL the
        // preferences are built from.
        server = new ThemeStoreServer(0, new File("stubs/localserver/themestore"));
        app = RuntimeEnvironment.getApplication();
        settings = PreferenceManager.getDefaultSharedPreferences(app);
        settings.edit()
                .putString(ThemeConfigService.PREF_THEME_CONFIG_URL, server.address() + "/new_theme_config.txt")
                .putString(ThemeConfigService.PREF_WALLPAPER_CONFIG_URL, server.address() + "/new_wallpaper_config.txt")
                .commit();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopServer() {
        // Each test's server is stopped so that its socket is released.
        server.stop();
    }

    @Test
    public void storeOpensOnThemesOfTheChosenTagAndKeepsALikeCountedOnce() throws Exception {
        // The store opens on its default tag, which lists only "Sea".
        ThemeStoreActivity store = openStore();
        RecyclerView list = (RecyclerView) store.findViewById(R.id.theme_list_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Sea", text(list, 0, R.id.theme_title));
        ImageView preview = (ImageView) row(list, 0).findViewById(R.id.theme_item_pattern);
        // The image loader hands over its results in batches, a moment apart.
        for (int i = 0; i < 100 && preview.getDrawable().getIntrinsicWidth() != 32; i++) {
            // Each try waits 20 ms and then runs up to 50 ms of main-looper work, for at most 100
            // tries; 32 is the width the preview must reach.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(32, preview.getDrawable().getIntrinsicWidth());

        // The cartoon tag lists "Panda" at 30 likes.
        store.findViewById(R.id.tag_cartoon).performClick();
        idle();
        assertEquals("Panda", text(list, 0, R.id.theme_title));
        assertEquals("30 likes", text(list, 0, R.id.theme_like_count));
        row(list, 0).findViewById(R.id.theme_like).performClick();
        idle();
        assertEquals("31 likes", text(list, 0, R.id.theme_like_count));
        // A second tap takes the like back, and a third likes it again, so the count never passes
        // 31.
        row(list, 0).findViewById(R.id.theme_like).performClick();
        idle();
        assertEquals("30 likes", text(list, 0, R.id.theme_like_count));
        row(list, 0).findViewById(R.id.theme_like).performClick();
        idle();

        // A new store instance runs another config refresh, and still showing 31 proves the like
        // was kept, and counted once, across instances.
        ThemeStoreActivity again = openStore();
        again.findViewById(R.id.tag_cartoon).performClick();
        idle();
        assertEquals("31 likes", text((RecyclerView) again.findViewById(R.id.theme_list_view), 0, R.id.theme_like_count));
    }

    @Test
    public void downloadedThemeIsUnzippedAndMovesToDownloadedWhileCancelDropsTheFile() throws Exception {
        ThemeStoreActivity store = openStore();
        RecyclerView list = (RecyclerView) store.findViewById(R.id.theme_list_view);
        // The download lands in .Theme/Sea.zip under external storage, and a theme named Sea
        // unpacks to .Theme/Sea.
        File zip = new File(Environment.getExternalStorageDirectory(), ".Theme/Sea.zip");

        row(list, 0).findViewById(R.id.theme_download).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Downloading theme", shadowOf(progress).getTitle());
        // Cancel, tapped while the bytes come in: the file goes and nothing is unpacked.
        progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancel was tapped before any background work ran, yet the first pass still writes the
        // file. It is only gone after the result reaches the main thread and a second background
        // pass runs.
        background.runAll();
        assertTrue(zip.exists());
        idle();
        background.runAll();
        idle();
        assertFalse(zip.exists());
        assertFalse(new File(zip.getParentFile(), "Sea").exists());
        // A cancelled download leaves the theme in the online list.
        assertEquals("Sea", text(list, 0, R.id.theme_title));

        row(list, 0).findViewById(R.id.theme_download).performClick();
        // Download, deliver, unzip, deliver: each background pass is followed by a looper drain so
        // that the next task gets started.
        background.runAll();
        idle();
        background.runAll();
        idle();
        assertTrue(new File(zip.getParentFile(), "Sea/clearing_bg.png").isFile());
        // Once unpacked, the theme leaves the online list and shows up under downloaded themes.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("Sea", text((RecyclerView) store.findViewById(R.id.downloaded_theme_view), 0, R.id.downloaded_theme_title));
    }

    @Test
    public void wallpaperIsPreviewedLikedSetCroppedAndDeleted() throws Exception {
        ThemeStoreActivity store = openStore();
        store.findViewById(R.id.tab_wallpapers).performClick();
        // The wallpapers tab with the city tag lists only "bridge".
        store.findViewById(R.id.tag_city).performClick();
        idle();
        RecyclerView grid = (RecyclerView) store.findViewById(R.id.wallpaper_grid_view);
        assertEquals(1, grid.getAdapter().getItemCount());
        tap(grid, 0);
        // Tapping the item starts a preview activity, and the test reuses that intent to build the
        // cropper.
        Intent preview = shadowOf(store).getNextStartedActivity();
        assertEquals("bridge", preview.getStringExtra("wallpaper_name"));

        WallpaperCropperActivity cropper = openCropper(preview);
        cropper.findViewById(R.id.like).performClick();
        // One tap on like shows 10 likes.
        assertEquals("10 likes", ((TextView) cropper.findViewById(R.id.like_count)).getText().toString());
        cropper.findViewById(R.id.wallpaperset).performClick();
        // Setting the wallpaper downloads it to .Theme/bridge.jpg, which moves it from the online
        // grid to the downloaded list.
        background.runAll();
        idle();
        File jpg = new File(Environment.getExternalStorageDirectory(), ".Theme/bridge.jpg");
        assertTrue(jpg.exists());
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) store.findViewById(R.id.downloaded_wallpaper_view)).getAdapter().getItemCount());

        // Now the jpg is kept: the crop window (scrolling: twice the screen's width) is what is set.
        cropper = openCropper(preview);
        // A cropper opened again still shows 10 likes, so the earlier like is neither lost nor
        // counted twice.
        assertEquals("10 likes", ((TextView) cropper.findViewById(R.id.like_count)).getText().toString());
        cropper.findViewById(R.id.wallpaperset).performClick();
        background.runAll();
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        // The set bitmap is as tall as the screen and about twice as wide as the screen's ratio:
        // on a 480 by 800 screen, 800 tall and near 960 wide, a ratio of 1.2 within 0.05.
        assertEquals(height, set.getHeight());
        assertEquals(2f * width / height, (float) set.getWidth() / set.getHeight(), 0.05f);

        cropper = openCropper(preview);
        // Deleting removes the jpg, closes the cropper and puts the wallpaper back in the online
        // grid.
        cropper.findViewById(R.id.wallpaper_delete).performClick();
        idle();
        assertFalse(jpg.exists());
        assertTrue(cropper.isFinishing());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void downloadedPagesListThemesAndWallpapersAndApplyNamesTheTheme() throws Exception {
        File themes = new File(Environment.getExternalStorageDirectory(), ".Theme");
        // A downloaded theme is a folder under .Theme holding clearing_bg.png, and a downloaded
        // wallpaper is a jpg beside it. One byte is enough for each to be listed.
        assertTrue(new File(themes, "Forest").mkdirs());
        Files.write(new File(themes, "Forest/clearing_bg.png").toPath(), new byte[] {1});
        Files.write(new File(themes, "fern.jpg").toPath(), new byte[] {1});
        openStore();
        ThemeStoreActivity store = openStore();
        store.findViewById(R.id.tab_downloaded).performClick();
        idle();

        RecyclerView downloaded = (RecyclerView) store.findViewById(R.id.downloaded_theme_view);
        assertEquals("Forest", text(downloaded, 0, R.id.downloaded_theme_title));
        // Apply sends a broadcast, and the test reads the last one sent.
        row(downloaded, 0).findViewById(R.id.theme_apply).performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent apply = sent.get(sent.size() - 1);
        assertEquals("com.cc.launcher.ACTION_APPLY_THEME_NEWSTORE", apply.getAction());
        // What the launcher's AppActionReceiver keeps from it.
        ThemeUtil.setThemeName(app, apply.getStringExtra("extra_theme_file_name"));
        ThemeUtil.setThemeFilePath(app, apply.getStringExtra("extra_theme_file_path"));
        ThemeUtil.setThemePackageName(app, apply.getStringExtra("EXTRA_THEME_PKG"));
        assertEquals("Forest", ThemeUtil.getThemeName(app));
        assertEquals("com.welrovan.themestore", ThemeUtil.getThemePackageName(app));
        // The path extra, then the name, then "/clearing_bg.png" must form an existing file, so
        // the path extra has to end with a separator.
        assertTrue(new File(ThemeUtil.getThemeFilePath(app) + ThemeUtil.getThemeName(app) + "/clearing_bg.png").exists());

        // This button switches to the downloaded wallpapers, where fern.jpg is listed under the
        // name "fern".
        store.findViewById(R.id.download_button).performClick();
        idle();
        RecyclerView wallpapers = (RecyclerView) store.findViewById(R.id.downloaded_wallpaper_view);
        assertEquals(1, wallpapers.getAdapter().getItemCount());
        tap(wallpapers, 0);
        assertEquals("fern", shadowOf(store).getNextStartedActivity().getStringExtra("wallpaper_name"));
    }

    @Test
    public void unzippingKeepsEveryEntryInsideTheThemeFolder() throws Exception {
        File themes = new File(Environment.getExternalStorageDirectory(), ".Theme");
        themes.mkdirs();
        File zip = new File(themes, "Bad.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        // One entry climbs out of the target folder with "../" and one sits in a subfolder, each
        // holding one byte.
        for (String name : new String[] {"../outside.png", "icons/inside.png"}) {
            out.putNextEntry(new ZipEntry(name));
            out.write(1);
        }
        out.close();
        new ZipExtractorTaskUtil(zip.getPath(), themes + "/Bad/", app).execute();
        background.runAll();
        idle();
        assertTrue(new File(themes, "Bad/icons/inside.png").isFile());
        // The climbing entry must not be written to .Theme/outside.png, yet the extraction still
        // ends with the theme-update broadcast.
        assertFalse(new File(themes, "outside.png").exists());
        assertTrue(sent(ThemeTabFragment.ACTION_UPDATE_THEME));
    }

    @Test
    public void configRefreshKeepsBothConfigsAndTipsOnANewerThemeConfig() throws Exception {
        openStore();
        // After one refresh, both configs are held and hold their server content.
        assertTrue(ThemeConfigService.getThemeConfigData(ThemeConfigService.THEME_CONFIG).contains("\"Panda\""));
        assertTrue(ThemeConfigService.getThemeConfigData(ThemeConfigService.WALLPAPER_CONFIG).contains("\"bridge\""));
        // The stored versions come from the server, 3 for themes and 2 for wallpapers, and a first
        // refresh turns the new-theme tip on.
        assertEquals(3, settings.getInt(ThemeConfigService.EXTRA_THEME_VERSION, 0));
        assertEquals(2, settings.getInt(ThemeConfigService.EXTRA_WALLPAPER_VERSION, 0));
        assertTrue(ThemeConfigService.getExistNewThemeTip(app));

        ThemeConfigService.setExistNewThemeTip(app, false);
        // With version 3 already stored, a refresh leaves the cleared tip off.
        openStore();
        assertFalse(ThemeConfigService.getExistNewThemeTip(app));
        // Winding the stored version back to 2 makes the server's 3 newer again, so the next
        // refresh turns the tip back on.
        settings.edit().putInt(ThemeConfigService.EXTRA_THEME_VERSION, 2).commit();
        openStore();
        assertTrue(ThemeConfigService.getExistNewThemeTip(app));
    }

    @Test
    public void wallpaperChangeSetsTheImageFromTheServer() throws Exception {
        // Called on a fragment that was never added, with the application context.
        new WallpaperChangeFragment().setWallpaper(app, server.address() + "/wallpapers/sunset.jpg");
        // Waits up to 500 tries of 10 ms for the change broadcast, because the download does not
        // go through the paused executor.
        for (int i = 0; i < 500 && !sent(WallpaperChangeFragment.CHANGE_WALLPAPER_ACTION); i++) {
            Thread.sleep(10);
        }
        assertTrue(sent(WallpaperChangeFragment.CHANGE_WALLPAPER_ACTION));
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(app.getResources().getDisplayMetrics().heightPixels, set.getHeight());
    }

    @Test
    public void wallpaperChangeAddsToAContainerAndGivesUpOnAServerThatStalls() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WallpaperChangeFragment change = new WallpaperChangeFragment();
        // The three fields are given one plain view before the fragment is added, so they are not
        // null while it is attached.
        change.mCancel = change.mSave = change.mMore = new View(activity);
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, change).commitNow();
        assertTrue(change.isAdded());

        // A loopback socket with a backlog of 1 that is never accepted from: a connection can
        // queue, but no response ever comes.
        ServerSocket stalls = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        change.setWallpaper(app, "http://127.0.0.1:" + stalls.getLocalPort() + "/w.jpg");
        // Polls for up to 150 tries of 100 ms, so the fragment must give up within about 15
        // seconds.
        for (int i = 0; i < 150 && !sent(WallpaperChangeFragment.CHANGE_WALLPAPER_FAILED_ACTION); i++) {
            Thread.sleep(100);
        }
        stalls.close();
        assertTrue(sent(WallpaperChangeFragment.CHANGE_WALLPAPER_FAILED_ACTION));
    }

    @Test
    public void wallpaperPagesMadeAgainKeepOneReceiverEach() throws Exception {
        ThemeStoreActivity store = openStore();
        Intent update = new Intent(WallpaperTabFragment.ACTION_UPDATE_WALLPAPER);
        // Counts receivers for the wallpaper-update action before the pages are remade.
        int receivers = shadowOf(app).getReceiversForIntent(update).size();
        FragmentManager pages = store.getSupportFragmentManager();
        // Detaching and attaching each page remakes its views. The count must not grow, so a page
        // has to let go of its receiver when its view goes and register only once when it returns.
        for (Fragment page : pages.getFragments()) {
            pages.beginTransaction().detach(page).commitNow();
            pages.beginTransaction().attach(page).commitNow();
        }
        assertEquals(receivers, shadowOf(app).getReceiversForIntent(update).size());
    }

    @Test
    public void wallpaperIsSavedInAFolderNotYetMade() throws Exception {
        // Neither folder exists before the wallpaper is set.
        File folder = new File(Environment.getExternalStorageDirectory(), "a/b");
        // The cropper is built from its extras alone: the image URL, a name, a folder path ending
        // in "/" and the like count given as a string.
        openCropper(new Intent().putExtra("wallpaper_url", server.address() + "/wallpapers/fern.jpg")
                .putExtra("wallpaper_name", "fern").putExtra("wallpaper_file_path", folder + "/")
                .putExtra("wallpaper_like_count", "1")).findViewById(R.id.wallpaperset).performClick();
        background.runAll();
        assertTrue(new File(folder, "fern.jpg").exists());
    }

    @Test
    public void wallpaperCopyThatFailsLeavesNoFileAndAPlainContentUriGivesItsPath() {
        WallpaperUtil.initDir();
        // Copying from a file URI that does not exist must leave no partial missing.jpg behind.
        WallpaperUtil.copyWallpapter(app, Uri.parse("file:///missing.jpg"), "missing.jpg");
        assertFalse(WallpaperUtil.exists("missing.jpg"));
        Uri image = Uri.parse("content://photos/fern");
        // The fake cursor has a first row and returns the same path for every column, and only
        // these four methods replace BaseCursor's.
        shadowOf(app.getContentResolver()).setCursor(image, new BaseCursor() {
            public int getColumnIndexOrThrow(String column) { return 0; }
            public boolean moveToFirst() { return true; }
            public String getString(int column) { return "/sdcard/fern.jpg"; }
            public void close() {}
        });
        assertEquals("/sdcard/fern.jpg", WallpaperUtil.getFilePathForUri(app, image));
    }

    @Test
    public void dialogsReportTheirButtonAndChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> said = new ArrayList<String>();
        CustomAlertDialog alert = new CustomAlertDialog(activity).setCustomTitle("Theme").setMessage("Apply it?")
                .setNegativeButton("Cancel", new View.OnClickListener() {
                    public void onClick(View v) {
                        said.add("cancel");
                    }
                })
                .setPositiveButton("OK", new View.OnClickListener() {
                    public void onClick(View v) {
                        said.add("ok");
                    }
                });
        alert.show();
        alert.findViewById(R.id.btn_ok).performClick();
        // Only the positive button's listener runs for btn_ok.
        assertEquals(Arrays.asList("ok"), said);

        CustomSingleSelectDialog select = new CustomSingleSelectDialog(activity);
        // Three choices, with the first one preselected.
        select.setData(Arrays.asList("Small", "Medium", "Large"), 0);
        select.setOnSingleSelectListener(new CustomSingleSelectDialog.OnSingleSelectListener() {
            public void onSelected(int index) {
                said.add("selected " + index);
            }
        });
        select.show();
        // Drains the looper so the list has laid out its rows and a third child exists to click.
        idle();
        ((ListView) select.getView()).getChildAt(2).performClick();
        assertEquals(Arrays.asList("ok", "selected 2"), said);
        // Picking a row reports its index and also dismisses the dialog.
        assertFalse(select.isShowing());
    }

    @Test
    public void anIconFileCountsFromAHundredBytes() throws Exception {
        File icon = File.createTempFile("icon", ".png");
        Files.write(icon.toPath(), new byte[10]);
        // A 10-byte file does not count as an icon, while a 100-byte one does.
        assertFalse(FileUtil.haveExistIcon(icon.getPath()));
        Files.write(icon.toPath(), new byte[100]);
        assertTrue(FileUtil.haveExistIcon(icon.getPath()));
    }

    @Test
    public void failedCutOrAddresslessDownloadsLeaveNoFile() throws Exception {
        File themes = new File(Environment.getExternalStorageDirectory(), ".Theme");
        // A raw server that reads the request and then promises 100 bytes but sends only two
        // before closing; any error on that thread is ignored.
        ServerSocket cut = new ServerSocket(0);
        new Thread(() -> {
            try (Socket s = cut.accept()) {
                s.getInputStream().read(new byte[999]);
                s.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Length: 100\r\n\r\nPK".getBytes());
            } catch (Exception e) {
            }
        }).start();
        // A path the server does not have, the cut-off reply, and an empty address.
        for (String url : new String[] {server.address() + "/no/Gone.zip", "http://127.0.0.1:" + cut.getLocalPort() + "/Cut.zip", ""}) {
            ThemeDataBean bean = new ThemeDataBean();
            bean.themeFilePath = themes + "/";
            bean.themeFileUrl = url;
            new DownLoaderTaskUtil(app, bean).execute();
            // Background, looper, background, so both the download and any work posted after its
            // result get to run.
            background.runAll();
            idle();
            background.runAll();
        }
        assertFalse(new File(themes, "Gone.zip").exists());
        // Neither failure may leave a partly written zip in .Theme.
        assertFalse(new File(themes, "Cut.zip").exists());
    }

    @Test
    public void tabsWhoseViewIsMadeAgainKeepOneReceiver() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fragments = host.getSupportFragmentManager();
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        // Each tab is added, detached, attached and removed in turn. Afterwards the app must hold
        // as many registered receivers as before, so every registration has a matching
        // unregistration.
        for (Fragment tab : new Fragment[] {new ThemeTabFragment(), new DownloadedThemeFragment()}) {
            fragments.beginTransaction().add(android.R.id.content, tab).commitNow();
            fragments.beginTransaction().detach(tab).commitNow();
            fragments.beginTransaction().attach(tab).commitNow();
            fragments.beginTransaction().remove(tab).commitNow();
        }
        assertEquals(receivers, shadowOf(app).getRegisteredReceivers().size());
    }

    @Test
    public void aSelectDialogOfItsOwnThemeListsTheChoices() {
        // Built with the application context and an explicit style rather than an activity.
        CustomSingleSelectDialog select = new CustomSingleSelectDialog(app, R.style.CustomAlertDialog);
        select.setData(Arrays.asList("Small", "Large"), 1);
        // The list view has both choices without the dialog being shown.
        assertEquals(2, ((ListView) select.getView()).getAdapter().getCount());
    }

    @Test
    public void themePackagesSkipBadTagsReadRawAndDropOldLayers() throws Exception {
        // The same ThemeUtil takes two theme packages one after the other.
        ThemeUtil theme = new ThemeUtil(true);
        // The first package has a compiled xml appfilter. Its <scale/> has no attributes and must
        // not stop the item after it from being read.
        Context one = themePackage("xml", "<iconback img1='b'/><scale/><item component='c' drawable='d'/>");
        // Loading runs on another thread with a 9-second bound, so a load that never ends fails
        // the test instead of hanging it.
        Executors.newSingleThreadExecutor().submit(() -> {
            theme.setThemePackage(one, "com.example.one");
            return null;
        }).get(9, TimeUnit.SECONDS);
        assertEquals("d", theme.getDrawableName("c"));
        // The icon back named by img1 resolves, because the fake resources answer every drawable
        // name with a real drawable.
        assertNotNull(theme.getIconBackgroundDrawable("c"));
        // The second package has only a raw appfilter, and loading it drops the first package's
        // icon back.
        theme.setThemePackage(themePackage("raw", "<item component='e' drawable='f'/>"), "com.example.two");
        assertEquals("f", theme.getDrawableName("e"));
        assertNull(theme.getIconBackgroundDrawable("c"));
    }

    /** A context whose theme package has this appfilter as a compiled xml or a raw file (kind). */
    private Context themePackage(String kind, String items) throws Exception {
        // The same bytes feed both the pull parser, which is made once, and every raw stream.
        byte[] appfilter = ("<resources>" + items + "</resources>").getBytes();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new ByteArrayInputStream(appfilter), null);
        Resources own = app.getResources();
        Resources res = new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            public int getIdentifier(String name, String type, String pkg) {
                // Any drawable name maps to list_divider_default. "appfilter" gets id 1 only under
                // the chosen kind, and everything else gets 0, meaning not found.
                return type.equals("drawable") ? R.drawable.list_divider_default : name.equals("appfilter") && type.equals(kind) ? 1 : 0;
            }

            public XmlResourceParser getXml(int id) {
                openRawResource(id);
                // Every call on the returned parser is forwarded to the one pull parser through
                // the XmlPullParser method of the same name, and close does nothing. A method that
                // XmlPullParser lacks throws. Because the parser is shared, the xml can be read
                // through only once per context.
                return (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {XmlResourceParser.class},
                        (proxy, method, args) -> method.getName().equals("close") ? null
                                : XmlPullParser.class.getMethod(method.getName(), method.getParameterTypes()).invoke(parser, args));
            }

            public InputStream openRawResource(int id) {
                // Id 1 gets a fresh stream each time, and other ids go to the real resources.
                return id == 1 ? new ByteArrayInputStream(appfilter) : super.openRawResource(id);
            }
        };
        Context theme = new ContextWrapper(app) {
            public Resources getResources() {
                return res;
            }
        };
        // Hands back the wrapped theme context for any package name and flags.
        return new ContextWrapper(app) {
            public Context createPackageContext(String name, int flags) {
                return theme;
            }
        };
    }

    /** Opens the store and runs the config refresh that it asks for. */
    private ThemeStoreActivity openStore() throws Exception {
        // The activity's setup starts the refresh service, whose intent the shadow records instead
        // of running it.
        ThemeStoreActivity store = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
        Intent refresh = shadowOf(app).getNextStartedService();
        ServiceController<ThemeConfigService> service =
                Robolectric.buildService(ThemeConfigService.class, refresh).create().startCommand(0, 1);
        for (int i = 0; i < 500 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            Thread.sleep(10);
        }
        idle();
        return store;
    }

    private WallpaperCropperActivity openCropper(Intent intent) {
        WallpaperCropperActivity cropper = Robolectric.buildActivity(WallpaperCropperActivity.class, intent).setup().get();
        // Runs the cropper's background loads and delivers their results, so its views are filled
        // when it is returned.
        background.runAll();
        idle();
        return cropper;
    }

    private boolean sent(String action) {
        // Looks through every broadcast sent so far, in any order, so an earlier test step can
        // satisfy it.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A position with no laid-out view fails here, with its number in the message.
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static void tap(RecyclerView list, int position) {
        View item = row(list, position);
        // The item's centre in the list's own coordinates, since left and top are relative to the
        // list.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP follows the DOWN 20 ms later at the same point, so it reads as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
    }
}
