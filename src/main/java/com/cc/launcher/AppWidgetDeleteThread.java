/*
 * Frees one app widget id with the launcher's widget host on a separate, named thread instead of
 * the caller's.
 */
package com.cc.launcher;

final class AppWidgetDeleteThread extends Thread {

    private final int appWidgetId;
    final Launcher launcher;
    
    AppWidgetDeleteThread(Launcher launcher, String s, int i) {
        super(s);
        this.launcher = launcher;
        appWidgetId = i;
    }

    public final void run() {
        launcher.mAppWidgetHost.deleteAppWidgetId(appWidgetId);
    }
}
