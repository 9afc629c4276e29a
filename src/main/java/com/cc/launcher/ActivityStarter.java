/*
 * Starts an activity from an intent and returns whether it started; when no activity matches or
 * the start is not permitted, it shows a short toast and returns false instead of throwing.
 */
package com.cc.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Starts an activity, or says that there is none for the intent.
 */
public class ActivityStarter {

    static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
