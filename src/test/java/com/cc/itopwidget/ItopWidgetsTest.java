/*
 * Exercises the launcher's built-in widgets inside a running Launcher activity under Robolectric.
 * It covers the search widget's two buttons, the cleaner and boost widgets' memory readouts before
 * and after a clean, the clock widget's digits and screen-state handling, and the result of the
 * photo frame setup screen. Memory is faked through the shadowed ActivityManager, so the widgets
 * read whatever availMem each test sets. The main looper is idled by hand, so posted work and
 * delayed animations run only when the test asks.
 */
package com.cc.itopwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.AlarmClock;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cc.cleanupwidget.CleanupWidgetHelper;
import com.example.search.SearchActivity;
import com.cc.launcher.Launcher;
import com.cc.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ItopWidgetsTest {
    private static final long MB = 1024 * 1024;
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private Launcher launcher;

    @Before
    public void setUp() {
        // Runs AsyncTask work inline on the calling thread, so a widget's background step finishes
        // before the next line of the test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    private void setAvailableMemory(long bytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = bytes;
        // Only availMem is set on the shadow; the expected values below are fractions of
        // CleanupWidgetHelper.getTotalMemory.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    private void place(android.view.View widget) {
        ((ViewGroup) launcher.findViewById(android.R.id.content)).addView(widget, 400, 300);
        // Idling runs the attach and layout work the widget posted when it was added at 400 x 300.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void searchWidgetOpensTheSearchPageAndTheVoiceSearch() {
        SearchWidget widget = new SearchWidget(launcher);
        place(widget);
        widget.findViewById(R.id.search_widget_button_container).performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());

        widget.findViewById(R.id.voice_widget_button_container).performClick();
        assertEquals("android.speech.action.WEB_SEARCH", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void cleanerWidgetShowsMemoryAndTellsWhatACleanReleased() {
        long total = CleanupWidgetHelper.getTotalMemory();
        // With a quarter of the total free, the used share is 75 percent, which the progress bar
        // must show.
        setAvailableMemory(total / 4);
        CleanerWidget widget = new CleanerWidget(launcher);
        place(widget);
        ProgressBar bar = widget.findViewById(R.id.memory_progress);
        assertEquals(75, bar.getProgress());
        assertEquals(app.getString(R.string.cleaner_widget_memory_free,
                com.cc.cleanupwidget.MemoryFormatter.formatSize(total / 4)),
                ((TextView) widget.findViewById(R.id.last_mem)).getText().toString());

        // Raising free memory by 512 MB before the tap makes the clean appear to release exactly
        // 512 MB, the number the toast must report.
        setAvailableMemory(total / 4 + 512 * MB);
        widget.findViewById(R.id.part_fastclean).performClick();
        // Five seconds of looper time let the clean's delayed steps and its toast run.
        idleFor(5000);
        // For a total of 4096 MB, free is 1024 + 512 = 1536 MB, so used = round(100 * 2560 / 4096)
        // = round(62.5) = 63.
        int used = Math.round(100f * (total - total / 4 - 512 * MB) / total);
        assertEquals(used, bar.getProgress());
        assertEquals(app.getString(R.string.cleaner_widget_toast_have_release, 512), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boostWidgetCleansAndShowsTheReleasedMemory() {
        long total = CleanupWidgetHelper.getTotalMemory();
        setAvailableMemory(total / 4);
        CleanupWidgetView widget = new CleanupWidgetView(launcher);
        place(widget);
        setAvailableMemory(total / 4 + 512 * MB);
        widget.getChildAt(0).performClick();
        idleFor(8000);
        // The boost widget reports through the ClearAdDialogActivity it starts, passing the
        // message and sweepAngle extras.
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(ClearAdDialogActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(app.getString(R.string.cleaner_widget_toast_have_release, 512), result.getStringExtra("message"));
        // The used share as degrees of a full circle: for a total of 4096 MB, 360 * 2560 / 4096 =
        // 225, checked within half a degree.
        float angle = 360f * (total - total / 4 - 512 * MB) / total;
        assertEquals(angle, result.getFloatExtra("sweepAngle", 0), 0.5f);

        // The dialog is started from the same intent, so it must show the passed message and
        // animate its circle to the passed angle.
        ClearAdDialogActivity dialog = Robolectric.buildActivity(ClearAdDialogActivity.class, result).setup().get();
        idleFor(1000);
        assertEquals(result.getStringExtra("message"), dialog.message.getText().toString());
        assertEquals(angle, (Float) dialog.circle.animator.getAnimatedValue(), 0.5f);
    }

    @Test
    public void clockWidgetShowsTheTimeAndFollowsTheMinuteTicksWhileTheScreenIsOn() {
        // Robolectric leaves windows GONE; a device shows the launcher's window.
        launcher.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        ClockWidget clock = new ClockWidget(launcher);
        place(clock);
        java.util.Calendar now = java.util.Calendar.getInstance();
        int minute = now.get(java.util.Calendar.MINUTE);
        // Only the ones digit of the current minute is checked, against the drawable resource the
        // widget set.
        assertEquals(ClockWidget.digitResIds[minute % 10],
                shadowOf(clock.minuteOnes.getDrawable()).getCreatedFromResId());

        // Clearing the digit makes any redraw visible: it must stay null while the screen is off,
        // even across a time tick, and come back once the screen turns on.
        clock.minuteOnes.setImageDrawable(null);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(clock.minuteOnes.getDrawable());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(clock.minuteOnes.getDrawable());

        // A tap anywhere on the clock must open the alarms screen.
        clock.performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void photoFrameSetupAnswersTheLauncherWithThePickedPhoto() {
        com.cc.itopwidget.rahmen.SelectRahmenActivity.start(launcher, 5, true);
        // The launcher must open the setup screen for a result, with request code 8087.
        org.robolectric.shadows.ShadowActivity.IntentForResult setup = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(8087, setup.requestCode);
        WidgetSetupActivity screen = Robolectric.buildActivity(
                com.cc.itopwidget.rahmen.SelectRahmenActivity.class, setup.intent).setup().get();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        android.net.Uri photo = android.net.Uri.parse("content://media/external/images/media/7");
        // Answers the screen's content picker as if a photo had been chosen; the screen must then
        // finish with RESULT_OK, that photo as data and the widget id 5 it was started with.
        shadowOf(screen).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(screen.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(photo, shadowOf(screen).getResultIntent().getData());
        assertEquals(5, shadowOf(screen).getResultIntent().getIntExtra(WidgetSetupActivity.EXTRA_WIDGET_ID, 0));
    }
}
