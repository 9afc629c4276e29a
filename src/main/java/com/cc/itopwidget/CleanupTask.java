/*
 * Runs one memory cleanup for a CleanerWidget and drives its progress-bar animation. onPreExecute,
 * on the main thread, reads the last stored fraction and used amount, marks the widget as cleaning
 * and posts a ProgressAnimRunnable that counts the bar down. doInBackground cleans memory and
 * measures the result off the main thread. onPostExecute writes the new texts and stored values,
 * sets targetProgress so the runnable can count back up, reposts the runnable and clears the
 * cleaning flag.
 */
package com.cc.itopwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.cc.cleanupwidget.CleanupWidgetHelper;
import com.cc.cleanupwidget.MemoryFormatter;
import com.cc.launcher.R;

final class CleanupTask extends AsyncTask {
    final CleanerWidget widget;
    /**
     * startProgress is the fraction stored before cleanup; targetProgress stays -1 until
     * onPostExecute sets the used fraction after cleanup.
     */
    float startProgress, targetProgress;
    Runnable progressRunnable;
    /**
     * startMemory is the used amount stored before cleanup; ProgressAnimRunnable subtracts
     * usedMemory from it to report how much was released.
     */
    long startMemory, totalMemory, usedMemory;
    String freeMemoryText, usedMemoryText;
    /**
     * animProgress counts down from the old percentage to 0; animCounter then counts up from 0 to
     * the new percentage.
     */
    int animProgress, animCounter;
        
    CleanupTask(CleanerWidget widget) {
        super();
        this.widget = widget;
        freeMemoryText = "";
        usedMemoryText = "";
        totalMemory = 0L;
        usedMemory = 0L;
    }
    
    @Override
    protected final Object doInBackground(Object... params) {
        CleanupWidgetHelper.cleanMemory(widget.context);
        totalMemory = CleanupWidgetHelper.getTotalMemory();
        usedMemory = totalMemory - CleanupWidgetHelper.getAvailableMemory(widget.context);
        usedMemoryText = MemoryFormatter.formatSize(usedMemory);
        freeMemoryText = MemoryFormatter.formatSize(CleanupWidgetHelper.getAvailableMemory(widget.context));
        return 0;
    }
    
    @Override
    protected final void onPostExecute(Object param) {
        super.onPostExecute((Integer)param);
        if (widget.usedMemText != null) {
            widget.usedMemText.setText(widget.context.getString(R.string.cleaner_widget_memory_used, usedMemoryText));
        }
        if (widget.freeMemText != null) {
            widget.freeMemText.setText(widget.context.getString(R.string.cleaner_widget_memory_free, freeMemoryText));
        }

        SharedPreferences pref = widget.context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
        // Setting a value other than -1 tells ProgressAnimRunnable that the count-up phase may
        // start.
        targetProgress = usedMemory / (float) totalMemory;
        pref.edit().putFloat("progress", targetProgress).commit();
        // progressRunnable exists only when the widget had a progress bar at onPreExecute;
        // reposting restarts the animation if the countdown already stopped to wait for this
        // target.
        if (widget.progressBar != null && progressRunnable != null) {
            widget.progressBar.postDelayed(progressRunnable, 15L);
        }
        pref.edit().putLong("RemainMemorySize", usedMemory).commit();
        // Cleared last, after all views and preferences are updated, so a new tap can start
        // another cleanup.
        widget.isCleaning = false;
    }
    
    @Override
    protected final void onPreExecute() {
        SharedPreferences pref = widget.context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
        startProgress = pref.getFloat("progress", 0.0F);
        startMemory = pref.getLong("RemainMemorySize", 0L);
        widget.isCleaning = true;
        // The stored fraction becomes the starting percentage; 0.75 gives animProgress 75.
        animProgress = Math.round(100.0F * startProgress);
        animCounter = 0;
        // -1 marks the target as not yet known while doInBackground is still running.
        targetProgress = -1.0F;
        if (widget.progressBar != null) {
            progressRunnable = new ProgressAnimRunnable(this);
            // The first animation step waits 300 ms; later steps run every 15 ms.
            widget.progressBar.postDelayed(progressRunnable, 300L);
        }
        super.onPreExecute();
    }
}
