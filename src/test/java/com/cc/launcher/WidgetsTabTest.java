package com.cc.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTabTest {

    private final Context context = RuntimeEnvironment.getApplication();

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

    private static void collect(View view, ArrayList<PagedViewWidget> found) {
        if (view instanceof PagedViewWidget) {
            found.add((PagedViewWidget) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The widget tab lists the widgets by name with previews drawn in the background; a long press puts one on the desktop. */
    @Test
    public void widgetTabListsWidgetsWithPreviewsAndLongPressPlacesOne() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        provider("com.example.mail", "Mail list");
        provider("com.example.clock", "Big clock");
        shadowOf(AppWidgetManager.getInstance(context)).setAllowedToBindAppWidgets(true);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        launcher.findViewById(R.id.widget_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Launcher.SCALE_ANIMATION_DELAYED));
        assertEquals(View.VISIBLE, launcher.mAppsCustomizeTabHost.getVisibility());
        ArrayList<PagedViewWidget> widgets = new ArrayList<PagedViewWidget>();
        collect(launcher.mAppsCustomizeContent, widgets);
        assertEquals(2, widgets.size());
        assertEquals("Big clock", ((TextView) widgets.get(0).getChildAt(1)).getText().toString());
        assertNotNull(widgets.get(1).preview.getDrawable());
        assertTrue(launcher.mAppsCustomizeContent.runningTasks.isEmpty());

        assertTrue(widgets.get(1).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, launcher.mAppsCustomizeTabHost.getVisibility());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        int appWidgetId = launcher.mAppsCustomizeContent.pendingWidgetId;
        View placed = launcher.mWorkspace.getCurrentCellLayout().getChildAt(0, 0);
        assertTrue(placed instanceof LauncherAppWidgetHostView);
        assertEquals(appWidgetId, ((LauncherAppWidgetInfo) placed.getTag()).appWidgetId);
        Cursor c = context.getContentResolver().query(FavoritesTable.CONTENT_URI, null,
                FavoritesTable.APPWIDGET_ID + "=?", new String[]{String.valueOf(appWidgetId)}, null);
        assertEquals(1, c.getCount());
        c.close();
    }
}
