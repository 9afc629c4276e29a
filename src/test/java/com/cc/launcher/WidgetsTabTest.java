/*
 * Robolectric tests of the launcher's widget tab. start() builds a Launcher with AsyncTasks run
 * inline. openWidgetTab then opens the tab and gathers its PagedViewWidget views in a depth-first
 * walk. Each test long-presses one of those widgets and drops it on the first cell with
 * DesktopEditTest's helpers. It then checks the desktop, the favourites table or the setup
 * activity that was started. Installed providers must be registered on the shadow AppWidgetManager
 * before start(), because the widget list is built when the launcher loads. List indices depend on
 * the order of the widgets: the eight built-ins come first, then the installed widgets.
 */
package com.cc.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.itopwidget.CleanerWidget;
import com.cc.itopwidget.PicksWidget;
import com.cc.itopwidget.SearchWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTabTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Installs the package through LauncherTest's helper so the package manager knows it. It then
     * registers a provider with component pkg + ".Widget" and a 1×1 minimum size. Providers added
     * after start() are not in the already-built list.
     */
    private AppWidgetProviderInfo provider(String pkg, String label) {
        new LauncherTest().installApp(pkg, label);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(pkg, pkg + ".Widget");
        info.label = label;
        info.minWidth = 1;
        info.minHeight = 1;
        shadowOf(AppWidgetManager.getInstance(context)).addInstalledProvider(info);
        return info;
    }

    /**
     * The walk is pre-order, so the list follows child order on screen. It does not descend into a
     * PagedViewWidget, so views nested inside one are not counted twice.
     */
    private static void collect(View view, ArrayList<PagedViewWidget> found) {
        if (view instanceof PagedViewWidget) {
            found.add((PagedViewWidget) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Opens the widget tab from the edit bar and gives its widgets: the launcher's own eight, then the installed ones. */
    private ArrayList<PagedViewWidget> openWidgetTab(Launcher launcher) {
        launcher.findViewById(R.id.widget_button).performClick();
        // The tab is shown by a post delayed by SCALE_ANIMATION_DELAYED. A plain idle() would not
        // advance the clock far enough to run it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Launcher.SCALE_ANIMATION_DELAYED));
        assertEquals(View.VISIBLE, launcher.mAppsCustomizeTabHost.getVisibility());
        ArrayList<PagedViewWidget> widgets = new ArrayList<PagedViewWidget>();
        collect(launcher.mAppsCustomizeContent, widgets);
        return widgets;
    }

    private Launcher start() {
        // Running AsyncTasks on the calling thread makes loading and preview tasks finish inside
        // setup() and idle(). The runningTasks check below relies on this.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /** The dragged widget is let go over the first cell of the page shown. */
    private static void liftOnFirstCell(Launcher launcher) {
        float[] cell = DesktopEditTest.cellCentre(launcher, launcher.mWorkspace.getCurrentCellLayout(), 0, 0);
        DesktopEditTest.drag(launcher, cell[0], cell[1]);
    }

    /** The widget tab lists the widgets by name with previews drawn in the background; one dragged from there lands on the desktop. */
    @Test
    public void widgetTabListsWidgetsWithPreviewsAndLongPressPlacesOne() {
        // "Big clock" is registered after "Mail list" but is expected at index 8. So the installed
        // widgets are not listed in registration order.
        provider("com.example.mail", "Mail list");
        provider("com.example.clock", "Big clock");
        // Allowing binds lets the drop bind the widget with no permission screen, which is why no
        // started activity is expected below.
        shadowOf(AppWidgetManager.getInstance(context)).setAllowedToBindAppWidgets(true);
        Launcher launcher = start();

        ArrayList<PagedViewWidget> widgets = openWidgetTab(launcher);
        // 10 = the eight built-in widgets plus the two providers registered above.
        assertEquals(10, widgets.size());
        assertEquals("Big clock", ((TextView) widgets.get(8).getChildAt(1)).getText().toString());
        assertNotNull(widgets.get(0).preview.getDrawable());
        assertNotNull(widgets.get(9).preview.getDrawable());
        // An empty task list shows that the background preview work has completed, not merely been
        // queued.
        assertTrue(launcher.mAppsCustomizeContent.runningTasks.isEmpty());

        // Index 9 is the "Mail list" provider.
        assertTrue(widgets.get(9).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        liftOnFirstCell(launcher);
        assertEquals(View.GONE, launcher.mAppsCustomizeTabHost.getVisibility());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // pendingWidgetId holds the id the drop bound. The same id must appear in the placed
        // view's tag and in exactly one favourites row.
        int appWidgetId = launcher.mAppsCustomizeContent.pendingWidgetId;
        View placed = launcher.mWorkspace.getCurrentCellLayout().getChildAt(0, 0);
        assertTrue(placed instanceof LauncherAppWidgetHostView);
        assertEquals(appWidgetId, ((LauncherAppWidgetInfo) placed.getTag()).appWidgetId);
        Cursor c = context.getContentResolver().query(FavoritesTable.CONTENT_URI, null,
                FavoritesTable.APPWIDGET_ID + "=?", new String[]{String.valueOf(appWidgetId)}, null);
        assertEquals(1, c.getCount());
        c.close();
    }

    /** Back from the widget tab, the Apps button shows the apps, and the widget tab its widgets again. */
    @Test
    public void appsButtonAfterTheWidgetTabShowsTheApps() {
        Launcher launcher = start();
        // Eight means only the built-ins, since this test registers no providers.
        assertEquals(8, openWidgetTab(launcher).size());
        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        launcher.findViewById(R.id.all_apps_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<PagedViewWidget> widgets = new ArrayList<PagedViewWidget>();
        collect(launcher.mAppsCustomizeContent, widgets);
        // The same content view serves both tabs. No widget views left over after switching shows
        // that the apps page replaced them.
        assertTrue(widgets.isEmpty());
        assertTrue(launcher.mAppsCustomizeContent.getChildAt(0) instanceof AppsPage);
        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Reopening the tab finds eight widgets again, so the widget list is rebuilt after the
        // apps page was shown.
        assertEquals(8, openWidgetTab(launcher).size());
    }

    /** The boost widget goes on the desktop at once; the clock once its setup screen answers. */
    @Test
    public void builtInWidgetsFromTheTabGoOnTheDesktop() {
        Launcher launcher = start();
        // Overview mode is entered first so the test can check that a drop leaves it.
        launcher.showEditMode(true);
        assertTrue(openWidgetTab(launcher).get(4).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        liftOnFirstCell(launcher);
        assertFalse(launcher.mWorkspace.isInOverview());
        View boost = launcher.mWorkspace.getCurrentCellLayout().getChildAt(0, 0);
        // The built-in widget is identified in its tag by the constant 8092, not by an id from the
        // widget host.
        assertEquals(8092, ((LauncherAppWidgetInfo) boost.getTag()).appWidgetId);

        assertTrue(openWidgetTab(launcher).get(2).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        liftOnFirstCell(launcher);
        android.content.Intent setup = shadowOf(launcher).getNextStartedActivity();
        assertEquals(com.cc.itopwidget.clock.ClockSettingActivity.class.getName(), setup.getComponent().getClassName());
        // Cell (0,0) already holds the boost widget, so the clock is expected at (1,0). That cell
        // stays empty until the setup activity returns.
        assertNull(launcher.mWorkspace.getCurrentCellLayout().getChildAt(1, 0));
        // The result carries the widget id 101, but the placed tag is expected to hold 8090 with a
        // two-cell span. The stored id therefore does not come from this extra.
        shadowOf(launcher).receiveResult(setup, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra(com.cc.itopwidget.WidgetSetupActivity.EXTRA_WIDGET_ID, 101));
        View clock = launcher.mWorkspace.getCurrentCellLayout().getChildAt(1, 0);
        assertEquals(8090, ((LauncherAppWidgetInfo) clock.getTag()).appWidgetId);
        assertEquals(2, ((LauncherAppWidgetInfo) clock.getTag()).spanX);
    }

    /** The search, memory-cleaner and picks widgets go on the desktop at once, each showing its view. */
    @Test
    public void searchCleanerAndPicksWidgetsFromTheTabGoOnTheDesktop() {
        Launcher launcher = start();
        Class<?>[] views = {SearchWidget.class, CleanerWidget.class, PicksWidget.class};
        for (int i = 0; i < views.length; i++) {
            // Indices 5, 6 and 7 are the search, cleaner and picks widgets. Each is dropped on the
            // first cell, and the i-th is looked for at (0, i), below the ones placed before it.
            assertTrue(openWidgetTab(launcher).get(5 + i).performLongClick());
            shadowOf(Looper.getMainLooper()).idle();
            liftOnFirstCell(launcher);
            // The cell holds a host container whose first child is the widget's own view.
            View placed = ((ViewGroup) launcher.mWorkspace.getCurrentCellLayout().getChildAt(0, i)).getChildAt(0);
            assertTrue(views[i].isInstance(placed));
        }
    }

    /** The photo frame and the contact widget show what their setup chose, also after a restart; a tap on the contact opens it. */
    @Test
    public void photoFrameAndContactShowTheirChoice() throws Exception {
        File photo = new File(context.getFilesDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        // A real 8×8 PNG on disk gives the photo frame a file it can decode.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Uri contact = Uri.parse("content://com.android.contacts/contacts/lookup/ann/7");
        RoboCursor name = new RoboCursor();
        name.setColumnNames(Arrays.asList(ContactsContract.Contacts.DISPLAY_NAME));
        name.setResults(new Object[][]{{"Ann"}});
        // The shadow resolver answers a query on the contact URI with a one-row cursor named
        // "Ann". This is the name the contact widget is expected to show.
        shadowOf(context.getContentResolver()).setCursor(contact, name);
        Launcher launcher = start();
        Uri[] choices = {Uri.fromFile(photo), contact};
        for (int i = 0; i < choices.length; i++) {
            // Index 0 is the photo frame and index 1 is the contact widget. Each setup activity
            // gets its choice back as the result's data URI.
            assertTrue(openWidgetTab(launcher).get(i).performLongClick());
            shadowOf(Looper.getMainLooper()).idle();
            liftOnFirstCell(launcher);
            Intent setup = shadowOf(launcher).getNextStartedActivity();
            shadowOf(launcher).receiveResult(setup, Activity.RESULT_OK, new Intent().setData(choices[i]));
        }

        // A second start() builds a new Launcher that loads its desktop from the stored
        // favourites. This checks that the choices survive a restart.
        CellLayout page = start().mWorkspace.getCurrentCellLayout();
        ImageView frame = (ImageView) ((ViewGroup) page.getChildAt(0, 0)).getChildAt(0);
        // The frame's image may arrive from work the inline AsyncTask executor does not cover. So
        // the loop sleeps real time and drains the looper, giving up after 100 rounds of 50 ms,
        // about five seconds.
        for (int i = 0; i < 100 && frame.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(frame.getDrawable());
        TextView shown = (TextView) ((ViewGroup) page.getChildAt(2, 0)).getChildAt(0);
        assertEquals("Ann", shown.getText().toString());
        shown.performClick();
        // The view's context is the new Launcher, so the tap's started activity is read from that
        // activity's shadow.
        assertEquals(contact, shadowOf((Activity) shown.getContext()).getNextStartedActivity().getData());
    }
}
