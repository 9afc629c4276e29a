/*
 * Covers a widget saved in the favorites table whose widget id was never bound: the launcher shows
 * an AddableWidgetView in its place. When the provider is installed and binding is allowed, a tap
 * binds a new widget into the same cells and drops the old row. When no provider is registered,
 * the tap starts nothing but asks, and the dialog's positive button opens the widget's app.
 */
package com.cc.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import com.cc.itopwidget.AddableWidgetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AddableWidgetTest {

    @Test
    public void aSavedWidgetWithoutItsBindingShowsAPlaceholderWhoseTapAddsTheWidgetThere() {
        // AsyncTasks run inline so the launcher's loading finishes within the looper idle below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        new LauncherTest().installApp("com.example.mail", "Mail");
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.example.mail", "com.example.mail.Widget");
        shadowOf(AppWidgetManager.getInstance(context)).addInstalledProvider(provider);
        shadowOf(AppWidgetManager.getInstance(context)).setAllowedToBindAppWidgets(true);
        // Widget id 77 is saved without ever being bound, so the loaded launcher has no host view
        // for it.
        LauncherAppWidgetInfo saved = new LauncherAppWidgetInfo(77, provider.provider);
        saved.spanX = 2;
        // Saved on desktop screen 1 at cell (0, 2); with spanX 2 it covers cells (0, 2) and (1,
        // 2), so either cell finds it.
        LauncherModel.addOrMoveItemInDatabase(context, saved, FavoritesTable.CONTAINER_DESKTOP, 1, 0, 2);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View placeholder = launcher.mWorkspace.getPageAt(1).getChildAt(1, 2);
        assertTrue(placeholder instanceof AddableWidgetView);
        placeholder.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View widget = launcher.mWorkspace.getPageAt(1).getChildAt(1, 2);
        assertTrue(widget instanceof LauncherAppWidgetHostView);
        assertEquals(provider.provider, ((LauncherAppWidgetInfo) widget.getTag()).providerName);
        // The new widget must replace the placeholder rather than sit beside it.
        assertEquals(1, launcher.mWorkspace.getPageAt(1).getChildCount());
        Cursor c = context.getContentResolver().query(FavoritesTable.CONTENT_URI, null,
                FavoritesTable.APPWIDGET_ID + "=77", null, null);
        // No row may keep the old id 77 once the widget is bound again.
        assertEquals(0, c.getCount());
        c.close();
    }

    @Test
    public void aPlaceholderWhoseWidgetCantBeHadAsksToOpenItsApp() {
        Context context = RuntimeEnvironment.getApplication();
        new LauncherTest().installApp("com.example.mail", "Mail");
        // No provider is registered with the shadow AppWidgetManager here.
        LauncherAppWidgetInfo saved = new LauncherAppWidgetInfo(77, new ComponentName("com.example.mail", "com.example.mail.Widget"));
        LauncherModel.addOrMoveItemInDatabase(context, saved, FavoritesTable.CONTAINER_DESKTOP, 1, 0, 2);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        launcher.mWorkspace.getPageAt(1).getChildAt(0, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap alone starts nothing; only the dialog's positive button opens the mail app.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.mail", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
    }
}
