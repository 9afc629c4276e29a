/*
 * Waits for delay milliseconds, ignoring an interrupt or any other failure of the sleep, then
 * loads previews on the calling thread. In the finally block, even if loading throws, a cancelled
 * task marks its data as cancelled.
 */
package com.cc.launcher;

final class DelayedTaskCallback implements PreviewLoadCallback  {
    final AppsCustomizePagedView pagedView;
    private final int delay;

    DelayedTaskCallback(AppsCustomizePagedView pagedview, int delay) {
        this.pagedView = pagedview;
        this.delay = delay;
    }

    @Override
    public final void handle(PreviewLoadTask task, PreviewLoadData data) {
        try {
            try {
                Thread.sleep(this.delay);
            } catch (Exception e) {
            }

            pagedView.loadPreviewsInBackground(task, data);
        } finally {
            if (task.isCancelled()) {
                data.setCancelled(true);
            }

        }

    }
}
