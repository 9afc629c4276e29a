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
     * Process.setThreadPriority(int) applies to the calling thread, so call this from the worker
     * thread.
     */
    final void applyThreadPriority() {
        android.os.Process.setThreadPriority(priority);
    }

    final void setPriority(int i) {
        priority = i;
    }

    @Override
    protected final Object doInBackground(Object[] aobj) {
        Object obj;
        // Callers must pass exactly one PreviewLoadData, because onPostExecute dereferences the result.
        if (aobj.length != 1) {
            obj = null;
        } else {
            ((PreviewLoadData) aobj[0]).backgroundHandler.handle(this, (PreviewLoadData) aobj[0]);
            obj = aobj[0];
        }
        return obj;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        PreviewLoadData item = (PreviewLoadData) obj;
        item.resultHandler.handle(this, item);
    }
}
