/*
 * Runs one preview load as an AsyncTask. The backgroundHandler of the single PreviewLoadData
 * argument works on a worker thread. Its resultHandler then receives the same object on the UI
 * thread.
 */
package com.cc.launcher;

import android.os.AsyncTask;

final class ThumbnailLoadTask extends AsyncTask implements PreviewLoadTask {

    LoadTaskType type;
    int priority;
    int taskId;
    
    ThumbnailLoadTask(int taskId, LoadTaskType type) {
        super();
        this.taskId = taskId;
        priority = 0;
        this.type = type;
    }

    /**
     * Only the thread that calls this method gets the priority; setPriority alone changes nothing
     * until this is called.
     */
    final void applyThreadPriority() {
        android.os.Process.setThreadPriority(priority);
    }

    final void setPriority(int i) {
        priority = i;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Object result;
        // Callers must pass exactly one PreviewLoadData, because onPostExecute dereferences the result.
        if (params.length != 1) {
            result = null;
        } else {
            ((PreviewLoadData) params[0]).backgroundHandler.handle(this, (PreviewLoadData) params[0]);
            result = params[0];
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        PreviewLoadData item = (PreviewLoadData) result;
        item.resultHandler.handle(this, item);
    }
}
