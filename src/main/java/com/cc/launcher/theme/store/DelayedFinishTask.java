/*
 * Runnable that finishes the theme tabs activity when run, so the close can be posted to run
 * later.
 */
package com.cc.launcher.theme.store;

/** Closes the theme tabs. */
final class DelayedFinishTask implements Runnable {

    final ThemeTabActivity activity;

    DelayedFinishTask(ThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
