package com.cc.launcher;

final class DelayedTaskCallback implements PreviewLoadCallback  {
    final AppsCustomizePagedView pagedView;
    private final int delay;

    DelayedTaskCallback(AppsCustomizePagedView pagedview, int delay) {
        this.pagedView = pagedview;
        this.delay = delay;
    }

    @Override
    public final void handle(PreviewLoadTask runnable, PreviewLoadData t) {
        // Interrupts during the sleep are swallowed and loading still goes ahead. The finally
        // marks the data cancelled even if loading threw.
        try {
            try {
                Thread.sleep(this.delay);
            } catch (Exception e) {
            }

            pagedView.loadPreviewsInBackground(runnable, t);
        } finally {
            if (runnable.isCancelled()) {
                t.setCancelled(true);
            }

        }

    }
}
