/*
 * Single-method hook that receives the running task, to check cancellation, and the page's load
 * data.
 */
package com.cc.launcher;

/**
 * One step of a preview load: the work on the loading thread, or the delivery on the main thread.
 */
interface PreviewLoadCallback {
    void handle(PreviewLoadTask task, PreviewLoadData data);
}
