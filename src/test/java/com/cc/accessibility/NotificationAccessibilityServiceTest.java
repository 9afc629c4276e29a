/*
 * Feeds the service a hand-built sequence of accessibility events: a notification and a window
 * change from one package, then the same from the phone app. It then checks the broadcasts the
 * service sent, which Robolectric records on the application.
 */
package com.cc.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationAccessibilityServiceTest {

    @Test
    public void relaysNotificationsAndOpenedAppsToTheLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationAccessibilityService service = Robolectric.setupService(NotificationAccessibilityService.class);
        Notification notification = new Notification();
        // 42 is only an id to look for among the first broadcast's extras.
        notification.icon = 42;
        // The same event object is reused later, with its package and icon changed for the phone
        // app.
        AccessibilityEvent posted = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        posted.setPackageName("com.example.mail");
        posted.setParcelableData(notification);
        posted.getText().add("2 new messages");
        service.onAccessibilityEvent(posted);
        AccessibilityEvent opened = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        opened.setPackageName("com.example.mail");
        // A window change from the package that posted the notification produces the clean
        // broadcast checked as sent.get(1).
        service.onAccessibilityEvent(opened);
        // A missed call is relayed, and the phone app's next window change leaves its count.
        notification.icon = android.R.drawable.stat_notify_missed_call;
        posted.setPackageName("com.android.phone");
        service.onAccessibilityEvent(posted);
        opened.setPackageName("com.android.phone");
        service.onAccessibilityEvent(opened);

        // Only the relay's broadcasts: a task left running by an earlier test may send others.
        List<Intent> sent = new ArrayList<Intent>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.cc.launcher.accessibility.CHANGE_NOTIFICATION".equals(intent.getAction())) {
                sent.add(intent);
            }
        }
        // The indices follow the events: 0 is the mail notification, 1 is its clean-up when
        // opened, and 2 is the missed call; the phone window change adds no broadcast.
        assertEquals(3, sent.size());
        assertEquals(android.R.drawable.stat_notify_missed_call, sent.get(2).getIntExtra("extra_notification_icon_id", 0));
        Intent count = sent.get(0);
        assertEquals("com.cc.launcher.accessibility.CHANGE_NOTIFICATION", count.getAction());
        // The broadcast is limited to this app's package, so only the app itself receives it.
        assertEquals(app.getPackageName(), count.getPackage());
        assertEquals("com.example.mail", count.getStringExtra("extra_notification_package"));
        assertEquals(42, count.getIntExtra("extra_notification_icon_id", 0));
        // The text extra is the event's text list turned into a string, hence the square brackets.
        assertEquals("[2 new messages]", count.getStringExtra("extra_notification_text"));
        Intent clean = sent.get(1);
        assertEquals("com.example.mail", clean.getStringExtra("extra_notification_package"));
        assertTrue(clean.getBooleanExtra("extra_notification_icon_clean", false));
    }
}
