/*
 * Sets the preview size for a widget page, then loads its previews in one of three ways. With
 * loadNow it loads synchronously and calls onPreviewsLoaded directly. During a transition it
 * queues itself on the paged view's deferred list. Otherwise it schedules a load task. Finally it
 * clears the container's layout listener.
 */
package com.cc.launcher;

import java.util.ArrayList;

final class PageLoadRunnable implements Runnable {
    final AppsCustomizePagedView pagedView;
    private final int width;
    private final int height;
    private final WidgetPageLayout container;
    private final boolean loadNow;
    private final int pageId;
    private final ArrayList items;

    PageLoadRunnable(AppsCustomizePagedView pagedView, int width, int height, WidgetPageLayout container, boolean loadNow, int pageId, ArrayList items) {
        this.pagedView = pagedView;
        this.width = width;
        this.height = height;
        this.container = container;
        this.loadNow = loadNow;
        this.pageId = pageId;
        this.items = items;
    }

    @Override
    public final void run() {
        int previewWidth = this.width;
        int previewHeight = this.height;
        // The first child must be a PagedViewWidget. Its preview size overrides the width and
        // height passed in.
        if (container.getChildCount() > 0) {
            int[] cellSize = ((PagedViewWidget) container.getChildAt(0)).getPreviewSize();
            previewWidth = cellSize[0];
            previewHeight = cellSize[1];
        }
        pagedView.previewLoader.setPreviewSize(previewWidth, previewHeight, pagedView.previewLayout);

        if (this.loadNow) {
            // The synchronous path passes no task, and the load and delivery both happen on the
            // current thread.
            PreviewLoadData task = new PreviewLoadData(pageId, this.items, previewWidth, previewHeight, null, null, pagedView.previewLoader);
            pagedView.loadPreviewsInBackground(null, task);
            pagedView.onPreviewsLoaded(task);
        } else if (pagedView.inTransition) {
            pagedView.deferredLoadRunnables.add(this);
        } else {
            pagedView.scheduleLoadTask(pageId, this.items, previewWidth, previewHeight);
        }
        container.setOnLayoutListener(null);
    }
}
