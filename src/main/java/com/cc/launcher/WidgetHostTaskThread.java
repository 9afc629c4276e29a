/*
 * Runs on its own thread and asks the widget host to delete one widget id, so that call does not
 * block the UI thread.
 */
package com.cc.launcher;

/**
 * Frees a removed widget's id off the main thread.
 */
final class WidgetHostTaskThread extends Thread {

    private final LauncherAppWidgetHost host;
    private final LauncherAppWidgetInfo info;

    WidgetHostTaskThread(String name, LauncherAppWidgetHost host, LauncherAppWidgetInfo info) {
        super(name);
        this.host = host;
        this.info = info;
    }

    @Override
    public void run() {
        // The id is read when the thread runs, not when it is built.
        host.deleteAppWidgetId(info.appWidgetId);
    }
}
