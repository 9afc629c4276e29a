/*
 * Checks how downloaded icon themes, the built-in default theme and the colour theme change the
 * icons the launcher draws, by reading pixels out of the icon bitmaps. setUp installs three apps
 * whose activity icon is plain white, so any other colour in a sample must come from a theme. Each
 * test starts the launcher, then applies a theme either by broadcast or through the settings
 * screens. It then calls restart, which expects the launcher to end its own process on returning
 * home and builds a fresh launcher so the new icons are loaded. Every icon is judged by two
 * samples: one near its left edge and one further inside.
 */
package com.cc.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.cc.launcher.theme.ColorThemeConfigActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;

/**
 * Applied icon themes and the colour theme on the launcher's icons; every app's own icon is white.
 * The icons are drawn on a Canvas, whose pixels only the native graphics show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconThemeTest {

    /**
     * The application context is shared by the broadcasts, the package manager shadow and the
     * database writes, so every part of a test sees the same app state.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * applyDownloadedTheme writes each theme into its own folder under here, and the apply
     * broadcast carries this path with a trailing slash.
     */
    private final File themes = new File(Environment.getExternalStorageDirectory(), ".Theme");

    @Before
    public void setUp() {
        // Runs AsyncTask work at once on the calling thread, so icon and model loading have
        // finished by the time the looper is idled and the icons are read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Reuses LauncherTest's package-private installApp to register each package with a
        // MAIN/LAUNCHER activity; none of that instance's tests run here.
        LauncherTest apps = new LauncherTest();
        for (String app : new String[] {"notes", "mail", "calendar"}) {
            apps.installApp("com.example." + app, app);
            // This white icon is the baseline: an unthemed app shows white at both sample points.
            shadowOf(context.getPackageManager()).addActivityIcon(component(app), new ColorDrawable(Color.WHITE));
        }
    }

    /**
     * Builds the component that installApp registers, the package plus ".Main"; it is used both to
     * seed the icons and to find apps in the drawer.
     */
    private static ComponentName component(String app) {
        return new ComponentName("com.example." + app, "com.example." + app + ".Main");
    }

    /**
     * setup() runs create, start and resume; idling the main looper afterwards runs the posted
     * work, such as the model bind, before any icon is read.
     */
    private ActivityController<Launcher> start() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Back on the home screen after an apply the launcher ends its process; the system starts it again. */
    private ActivityController<Launcher> restart(ActivityController<Launcher> controller) {
        // The pause and resume stand for leaving the home screen and coming back to it, which is
        // when the launcher ends its process after an apply.
        controller.pause().resume();
        // The kill comes after a delay, so 500 ms of simulated time is let pass before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Clearing the record means the next restart's assertion sees only its own kill.
        ShadowProcess.clearKilledProcesses();
        // A new Launcher activity in the same VM stands for the process the system starts again.
        return start();
    }

    private void send(Intent intent) {
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A theme folder as the theme store unpacks it: appfilter.xml and its images, each one colour. */
    private void applyDownloadedTheme(String name, String appfilter, Object... images) throws Exception {
        File folder = new File(themes, name);
        folder.mkdirs();
        // Wraps the given items in a resources element, which is the layout the theme's
        // appfilter.xml is read in.
        Files.write(new File(folder, "appfilter.xml").toPath(), ("<resources>" + appfilter + "</resources>").getBytes());
        // The images alternate a name and a colour: ("notes", RED, "back", BLUE) writes an all-red
        // notes.png and an all-blue back.png, each 8 by 8 pixels; an odd count fails on images[i +
        // 1].
        for (int i = 0; i < images.length; i += 2) {
            Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            image.eraseColor((Integer) images[i + 1]);
            try (FileOutputStream out = new FileOutputStream(new File(folder, images[i] + ".png"))) {
                // PNG is lossless, so every pixel keeps the exact colour the assertions later
                // compare.
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // send idles the looper after the broadcast, so the launcher's receiver has run before the
        // caller restarts.
        send(new Intent("com.cc.launcher.ACTION_APPLY_THEME_NEWSTORE").putExtra("extra_theme_file_name", name)
                .putExtra("extra_theme_file_path", themes.getPath() + "/").putExtra("EXTRA_THEME_PKG", "com.welrovan.themestore"));
    }

    /** The icon at the cell of the desktop's first page, or (y < 0) of the dock. */
    private static Bitmap icon(Launcher launcher, int x, int y) {
        // Dock cells all sit in row 0, so a negative y picks the hotseat and is clamped to 0;
        // otherwise the cell is on workspace page 0.
        CellLayout page = y < 0 ? launcher.mHotseat : launcher.mWorkspace.getPageAt(0);
        TextView view = (TextView) page.getChildAt(x, Math.max(y, 0));
        // Index 1 of the compound drawables is the top drawable, where these text views hold their
        // icon; the cast fails if the icon is not a BitmapDrawable.
        return ((BitmapDrawable) view.getCompoundDrawables()[1]).getBitmap();
    }

    private static Bitmap drawerIcon(Launcher launcher, String app) {
        // Reads the icon from the model's all-apps list rather than from a view, so the drawer's
        // icon is checked without opening the drawer; an app missing from the list fails the test
        // with its name.
        for (AppInfo info : launcher.mModel.allAppsList.data) {
            if (info.componentName.equals(component(app))) {
                return info.icon;
            }
        }
        throw new AssertionError(app);
    }

    /** Half-way down, the pixels a tenth and three tenths of the width in from the left edge. */
    private static void assertEdgeAndInside(int edge, int inside, Bitmap icon) {
        // Hex strings make a failure print colours such as ff0000ff instead of negative ints. For
        // example, a 96 px wide icon is sampled at x 9 and x 28, both at mid-height.
        assertEquals(Integer.toHexString(edge), Integer.toHexString(icon.getPixel(icon.getWidth() / 10, icon.getHeight() / 2)));
        assertEquals(Integer.toHexString(inside), Integer.toHexString(icon.getPixel(icon.getWidth() * 3 / 10, icon.getHeight() / 2)));
    }

    @Test
    public void aDownloadedThemeDrawsTheAppIconsAndTheDefaultThemeGivesThemBack() throws Exception {
        // Notes goes on desktop page 0 at cell (0,0) and is named in the theme's item list; mail
        // goes in dock cell (0,0) and has no item of its own.
        LauncherModel.addOrMoveItemInDatabase(context, new ShortcutInfo(component("notes"), new IconCache(context)),
                FavoritesTable.CONTAINER_DESKTOP, 0, 0, 0);
        LauncherModel.addOrMoveItemInDatabase(context, new ShortcutInfo(component("mail"), new IconCache(context)),
                FavoritesTable.CONTAINER_DOCK, 0, 0, 0);
        ActivityController<Launcher> launcher = start();
        // Before any theme is applied, the dock icon is the app's own white.
        assertEdgeAndInside(Color.WHITE, Color.WHITE, icon(launcher.get(), 0, -1));

        // No iconupon or iconmask: the scale is read all the same.
        applyDownloadedTheme("Blue", "<item component=\"ComponentInfo{com.example.notes/com.example.notes.Main}\""
                + " drawable=\"notes\"/><iconback img1=\"back\"/><scale factor=\"0.5\"/>", "notes", Color.RED, "back", Color.BLUE);
        // Notes gets its own red image, so both of its samples are red. Mail has no entry, so it
        // is drawn at the 0.5 scale over the blue iconback: the edge sample lands on the back and
        // the inner sample on the white icon.
        launcher = restart(launcher);
        assertEdgeAndInside(Color.RED, Color.RED, icon(launcher.get(), 0, 0));
        assertEdgeAndInside(Color.BLUE, Color.WHITE, icon(launcher.get(), 0, -1));
        // The drawer's copy of mail's icon is themed in the same way as the dock's.
        assertEdgeAndInside(Color.BLUE, Color.WHITE, drawerIcon(launcher.get(), "mail"));

        // The theme tab's built-in default theme.
        send(new Intent("com.cc.launcher.ACTION_APPLY_NEW_THEME").putExtra("EXTRA_THEME_PKG", "com.cc.launcher.androidL"));
        // After the default theme, both the named and the unnamed app show white again, so no
        // themed bitmap outlives the restart.
        launcher = restart(launcher);
        assertEdgeAndInside(Color.WHITE, Color.WHITE, icon(launcher.get(), 0, 0));
        assertEdgeAndInside(Color.WHITE, Color.WHITE, drawerIcon(launcher.get(), "mail"));
    }

    @Test
    public void aThemesDrawerButtonAndTodaysCalendarIconShow() throws Exception {
        ActivityController<Launcher> controller = start();
        // The drawer-button item names a special component instead of an app. The calendar entry
        // gives only a prefix, and its image is the prefix plus today's day of the month, for
        // example day_7 on the 7th.
        applyDownloadedTheme("Days", "<item component=\":LAUNCHER_ACTION_APP_DRAWER\" drawable=\"drawer\"/>"
                + "<calendar component=\"ComponentInfo{com.example.calendar/com.example.calendar.Main}\" prefix=\"day_\"/>",
                "drawer", Color.GREEN, "day_" + Calendar.getInstance().get(Calendar.DATE), Color.YELLOW);
        Launcher launcher = restart(controller).get();
        TextView allApps = (TextView) launcher.findViewById(R.id.all_apps_button);
        assertEdgeAndInside(Color.GREEN, Color.GREEN, ((BitmapDrawable) allApps.getCompoundDrawables()[1]).getBitmap());
        // Only the file for today's date is written, so a yellow calendar icon shows the launcher
        // picked that day's image.
        assertEdgeAndInside(Color.YELLOW, Color.YELLOW, drawerIcon(launcher, "calendar"));
    }

    @Test
    public void theColourThemeChosenInTheSettingsDrawsTheIconsInItsColourAndSize() {
        ActivityController<Launcher> launcher = start();
        // Opens the settings screen with LauncherSettingTest's helpers, which click list rows the
        // way a tap would.
        LauncherSetting settings = LauncherSettingTest.open(LauncherSetting.class);
        LauncherSettingTest.click(settings, "pref_color_theme");
        // Clicking the colour-theme row sets this flag before it starts the configuration screen.
        assertTrue(com.cc.launcher.setting.data.AppSettings.hasColorThemeFlag(context));
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(ColorThemeConfigActivity.class.getName(), started.getComponent().getClassName());

        // The config activity is built from the started intent, so it receives whatever extras the
        // settings screen put there.
        ColorThemeConfigActivity colors = Robolectric.buildActivity(ColorThemeConfigActivity.class, started).setup().get();
        // Each choice dialog is answered by position in its list: colour 1, the below option 2 and
        // the mask 1.
        LauncherSettingTest.click(colors, "pref_color_theme_color");
        shadowOf(LauncherSettingTest.dialog()).clickOnItem(1);
        LauncherSettingTest.click(colors, "pref_color_theme_below");
        shadowOf(LauncherSettingTest.dialog()).clickOnItem(2);
        LauncherSettingTest.click(colors, "pref_color_theme_mask");
        shadowOf(LauncherSettingTest.dialog()).clickOnItem(1);
        LauncherSettingTest.click(colors, "pref_color_app_icon_scale");
        ((android.widget.SeekBar) LauncherSettingTest.dialog().findViewById(R.id.drawerIconSizeseekBar)).setProgress(0);
        // The size seek bar is left at progress 0 when the positive button confirms it.
        LauncherSettingTest.press(android.app.AlertDialog.BUTTON_POSITIVE);
        // The OK button saves the choices and finishes the activity; idling runs any work it
        // posted.
        colors.findViewById(R.id.button_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(colors.isFinishing());

        // The colour's square; over it, the icon at 60 %, cut to a circle.
        launcher = restart(launcher);
        // The edge sample lands on preset colour 1 behind the icon, and the inner sample on the
        // shrunken white icon.
        assertEdgeAndInside(ColorThemeConfigActivity.colorPresets[1], Color.WHITE, drawerIcon(launcher.get(), "mail"));
    }
}
