/*
 * Shows only a progress bar and waits for the dismiss broadcast, which finishes it. The receiver
 * is registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
 * activity. A dismiss sent before onCreate runs is missed, and the screen then stays up.
 */
package com.cc.itopscreenshot;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * Shows a progress circle over the launcher while its screenshot is saved; ends when the
 * screenshot is done.
 */
public class HidenActivity extends Activity {

    /**
     * Senders must use exactly this action string for the progress screen to close.
     */
    public static final String ACTION_PROGRESSBAR_DISMISS = "com.cc.itopscreenshot.ACTION_PROGRESSBAR_DISMISS";

    private final BroadcastReceiver dismissReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        registerReceiver(dismissReceiver, new IntentFilter(ACTION_PROGRESSBAR_DISMISS));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver doesn't outlive the activity.
        unregisterReceiver(dismissReceiver);
        super.onDestroy();
    }
}
