/*
 * Stand-in for the analytics agent that the code names com.c.a.b. There is no analytics service
 * here: events go to the log, and nothing is sent.
 */
package com.c.a;

import android.content.Context;
import android.util.Log;

public class b {

    /** Flushes before the process is killed; nothing is kept here. */
    public static void c(Context context) {
        Log.i("Analytics", "kill process");
    }
}
