/*
 * Steps the cleaner widget's progress bar every 15 ms in two phases and then shows a toast saying
 * how much memory was freed. First it counts animProgress down to 0. It then waits for CleanupTask
 * to set targetProgress, and counts animCounter up to that percentage. If the countdown ends
 * before the target is known, it stops without reposting itself, and CleanupTask.onPostExecute
 * posts it again.
 */
package com.cc.itopwidget;

import android.widget.Toast;

import com.cc.launcher.R;

final class ProgressAnimRunnable implements Runnable {
    final CleanupTask task;
    
    ProgressAnimRunnable(CleanupTask task) {
        super();
        this.task = task;
    }
    
    @Override
    public final void run() {
        if (task.animProgress > 0) {
            task.animProgress--;
            task.widget.progressBar.setProgress(task.animProgress);
            task.widget.progressBar.postDelayed(this, 15L);
            return;
        }
        // -1 means the cleanup has not finished; returning without a repost here ends this run of
        // the animation.
        if (task.targetProgress != -1.0F) {
            int progress1 = Math.round(100.0F * task.targetProgress);
            if (task.animCounter < progress1) {
                task.animCounter += 1;
                task.widget.progressBar.setProgress(task.animCounter);
                task.widget.progressBar.postDelayed(this, 15L);
            } else {
                // Shifting right by 20 divides by 2^20; for example a start of 3221225472 and a
                // used amount of 2684354560 give 3072 and 2560, so 512 is reported.
                float usedMemory = (float)(task.usedMemory >> 20);
                float startMemory = (float)(task.startMemory >> 20);
                int mem = (int)(startMemory - usedMemory);
                // Zero or a negative difference, where the used amount did not drop, shows the
                // "nothing to release" toast instead of an amount.
                if (mem <= 0) {
                    Toast.makeText(task.widget.context, R.string.cleaner_widget_toast_have_nothing_to_release, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(task.widget.context, task.widget.context.getString(R.string.cleaner_widget_toast_have_release, mem), Toast.LENGTH_SHORT).show();                  
                }
                task.widget.progressBar.removeCallbacks(this);
            }
        }
    }
}
