/*
 * Calls updatePages on the paged view whenever it is run.
 */
package com.cc.launcher;

final class PageUpdateRunnable implements Runnable {
    final AppsCustomizePagedView pagedView;

    PageUpdateRunnable(AppsCustomizePagedView pagedview) {
        this.pagedView = pagedview;
    }

    @Override
    public final void run() {
        this.pagedView.updatePages();
    }
}
