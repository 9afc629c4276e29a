/*
 * Stand-in for the analytics agent that the code names com.c.a.b (a renamed analytics SDK).
 * Every call is taken and nothing is recorded or sent.
 */
package com.c.a;

import android.content.Context;

import java.util.Map;

public class b {

    /** A page comes to the front. */
    public static void a(Context context) {
    }

    /** A page leaves the front. */
    public static void b(Context context) {
    }

    /** The process is about to be killed. */
    public static void c(Context context) {
    }

    /** An event with parameters. */
    public static void a(Context context, String event, Map params) {
    }

    /** An event. */
    public static void b(Context context, String event) {
    }
}
