/*
 * A started service that shows or removes one ongoing notification, then stops itself.
 * onStartCommand acts only on intents whose action is ACTION, and EXTRA_OPERATION picks show or
 * hide. buildNotification creates a low-importance channel on API 26 and up. The notification it
 * builds opens the Launcher activity.
 */
package com.cc.notificationtoolbar;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.cc.launcher.Launcher;
import com.cc.launcher.R;

/**
 * Shows or takes away the launcher's notification toolbar: an ongoing notification that opens the
 * launcher. Operation 8 shows it, 9 takes it away.
 */
public class NotificationToolbarService extends Service {

    public static final String ACTION = "com.cc.launcher.ACTION_NOTIFICATION_TOOLBAR";
    public static final String EXTRA_OPERATION = "extra_tools_notify_operation";
    static final int OPERATION_SHOW = 8;
    static final int OPERATION_HIDE = 9;
    /**
     * The same id is used to notify and to cancel, so a show replaces an earlier toolbar and a
     * hide removes it.
     */
    static final int NOTIFICATION_ID = 0x7001;
    private static final String CHANNEL = "notification_toolbar";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (intent != null && ACTION.equals(intent.getAction())) {
            // Any value but OPERATION_SHOW hides, so an extra of 9 and a missing extra both
            // cancel.
            if (intent.getIntExtra(EXTRA_OPERATION, OPERATION_HIDE) == OPERATION_SHOW) {
                manager.notify(NOTIFICATION_ID, buildNotification(manager));
            } else {
                manager.cancel(NOTIFICATION_ID);
            }
        }
        // stopSelf(startId) stops the service only if no newer start has arrived, and
        // START_NOT_STICKY keeps the system from restarting it with a null intent. The posted
        // notification stays after the service ends.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private Notification buildNotification(NotificationManager manager) {
        Notification.Builder builder = new Notification.Builder(this);
        // Channels exist only from API 26. Creating a channel with the same id again does not add
        // a second one, so every show can make this call.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    getString(R.string.notification_toolbar_title), NotificationManager.IMPORTANCE_LOW));
            builder.setChannelId(CHANNEL);
        }
        Intent launcher = new Intent(this, Launcher.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return builder.setSmallIcon(android.R.drawable.ic_menu_manage)
                .setContentTitle(getString(R.string.notification_toolbar_title))
                .setContentIntent(PendingIntent.getActivity(this, 0, launcher, PendingIntent.FLAG_IMMUTABLE))
                .setOngoing(true).build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A start-only service; binding returns no interface.
        return null;
    }
}
