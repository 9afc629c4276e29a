/*
 * Relays accessibility events to the app as CHANGE_NOTIFICATION broadcasts, limited to this app's
 * own package. A window state change sends the package name with the clean flag set. A
 * notification event that carries a Notification sends the package, the small icon id, the event
 * text and the large icon bitmap. Phone notifications pass only when they show the missed-call
 * icon, and that arms skipPhoneNotification so that the next phone window change sends nothing.
 * The static running flag is written by start/stop and by the connect, interrupt and unbind
 * callbacks.
 */
package com.cc.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.accessibility.AccessibilityEvent;

public class NotificationAccessibilityService extends AccessibilityService {

    /**
     * Written from both the static helpers and the service callbacks, so it holds whichever of
     * those ran last.
     */
    public static boolean running;
    /**
     * Set when a phone missed-call notification is relayed. The next phone window
     * change is then skipped once instead of sending a clean broadcast.
     */
    private boolean skipPhoneNotification = false;

    public static void start(Context context) {
        Intent i = new Intent(context, NotificationAccessibilityService.class);
        // Set before startService is called, so readers see true from this point even before the
        // service connects.
        NotificationAccessibilityService.running = true;
        context.startService(i);
    }

    public static void stop(Context context) {
        Intent i = new Intent(context,
                NotificationAccessibilityService.class);
        NotificationAccessibilityService.running = false;
        context.stopService(i);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent ev) {
        if(ev.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            try {
                // The cast and the equals call both sit inside the try, so an event whose package
                // name is null or not a String is dropped by the empty catch.
                String packagename = (String)ev.getPackageName();
                // Example: a missed-call notification sets the flag; the phone window change that
                // follows is consumed here and clears it, so each relayed missed call suppresses
                // exactly one phone window-change broadcast.
                if(packagename.equals("com.android.phone") && skipPhoneNotification) {
                    skipPhoneNotification = false;
                } else {
                    Intent intent = new Intent("com.cc.launcher.accessibility.CHANGE_NOTIFICATION");
                    intent.putExtra("extra_notification_package", packagename);
                    intent.putExtra("extra_notification_icon_clean", true);
                    // setPackage limits delivery to receivers in this app's own package.
                    intent.setPackage(getPackageName());
                    getApplicationContext().sendBroadcast(intent);
                }
            } catch (Exception e) {
            }
        } else if(ev.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
            String packagename = (String) ev.getPackageName();
            Parcelable parcelable = ev.getParcelableData();
            // The instanceof test also rejects events with no parcelable data, because null is not
            // an instance of Notification.
            if(parcelable instanceof Notification) {
                Notification notification = (Notification)parcelable;
                try {
                    // A phone notification is relayed only when it shows the missed-call icon. Any
                    // other phone notification is dropped.
                    if(packagename.equals("com.android.phone")) {
                        if(notification.icon == android.R.drawable.stat_notify_missed_call) {
                            skipPhoneNotification = true;
                        } else {
                            return;
                        }
                    }
                    Bitmap largeIcon = notification.largeIcon;
                    Intent intent = new Intent("com.cc.launcher.accessibility.CHANGE_NOTIFICATION");
                    intent.putExtra("extra_notification_package", packagename);
                    intent.putExtra("extra_notification_icon_id", notification.icon);
                    // getText returns a list of text parts, so this stores the list's toString
                    // form rather than a single joined string.
                    intent.putExtra("extra_notification_text", ev.getText().toString());
                    // The large icon travels in a nested Bundle under "extra_notification"; a
                    // notification without one stores null.
                    Bundle b = new Bundle();
                    b.putParcelable("extra_notification_large_bitmap", largeIcon);
                    intent.putExtra("extra_notification", b);
                    intent.setPackage(getPackageName());
                    getApplicationContext().sendBroadcast(intent);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Together with onServiceConnected and onUnbind, this keeps running true only between a
     * connect and the next interrupt or unbind.
     */
    @Override
    public void onInterrupt() {
        running = false;
    }

    @Override
    protected void onServiceConnected() {
        running = true;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        running  = false;
        return super.onUnbind(intent);
    }

}
