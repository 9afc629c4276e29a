/*
 * Removes the finished task from the paged view's running tasks. Previews are delivered only when
 * the task was not cancelled.
 */
package com.cc.launcher;

final class TaskFinishedCallback implements PreviewLoadCallback {
    final AppsCustomizePagedView pagedView;

    TaskFinishedCallback(AppsCustomizePagedView pagedview) {
        this.pagedView = pagedview;
    }

    @Override
    public final void handle(PreviewLoadTask task, PreviewLoadData data) {
        pagedView.runningTasks.remove(task);
        if (!task.isCancelled()) {
            pagedView.onPreviewsLoaded(data);
        }

    }
}
