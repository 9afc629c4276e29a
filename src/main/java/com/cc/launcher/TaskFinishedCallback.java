package com.cc.launcher;

final class TaskFinishedCallback implements PreviewLoadCallback {
    final AppsCustomizePagedView pagedView;

    TaskFinishedCallback(AppsCustomizePagedView pagedview) {
        this.pagedView = pagedview;
    }

    @Override
    public final void handle(PreviewLoadTask runnable, PreviewLoadData t) {
        // The task leaves the running list even when cancelled, but only uncancelled results are
        // delivered.
        pagedView.runningTasks.remove(runnable);
        if (!runnable.isCancelled()) {
            pagedView.onPreviewsLoaded(t);
        }

    }
}
