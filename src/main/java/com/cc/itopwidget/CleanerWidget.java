/*
 * Launcher widget that shows used and free memory as text and as a percentage bar, and runs a
 * CleanupTask when its fast-clean area is tapped. On each attach to a window it measures memory
 * and stores the used amount and the used fraction in the "cleanup_widget_pref" preferences.
 * CleanupTask reads those stored values as the start point for its bar animation, so the widget
 * must be attached once before the first cleanup for the animation to begin from the real level.
 * CleanupTask and ProgressAnimRunnable work directly on this widget's package-visible fields.
 */
package com.cc.itopwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cc.cleanupwidget.CleanupWidgetHelper;
import com.cc.cleanupwidget.MemoryFormatter;
import com.cc.launcher.CustomWidgetView;
import com.cc.launcher.R;
import com.cc.launcher.common.FontHelper;

public final class CleanerWidget extends CustomWidgetView {
    Context context;
    /**
     * True from a task's onPreExecute until its onPostExecute; CleanerClickListener checks it to
     * avoid starting overlapping cleanups.
     */
    boolean isCleaning;
    ProgressBar progressBar;
    TextView usedMemText, freeMemText;
    
    public CleanerWidget(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Any exception while inflating or looking up views ends the constructor early and can
        // leave the view fields null, which is why later code null-checks each one.
        try {
            inflater.inflate(R.layout.cleaner_widget_base, this);
            View fastCleanPart = findViewById(R.id.part_fastclean);
            usedMemText = (TextView) findViewById(R.id.used_mem);
            freeMemText = (TextView) findViewById(R.id.last_mem);
            Typeface tfStyle = FontHelper.getTypeface(this.context);
            // The custom font is applied only when FontHelper returns a typeface; otherwise the
            // layout's own font stays.
            if (tfStyle != null) {
                int style = FontHelper.getTypefaceStyle(this.context);
                usedMemText.setTypeface(tfStyle, style);
                freeMemText.setTypeface(tfStyle, style);
            }
            progressBar = (ProgressBar) findViewById(R.id.memory_progress);
            fastCleanPart.setOnClickListener(new CleanerClickListener(this));
        } catch (Exception e) {
            return;
        }
    }
    
    /**
     * Each call creates and runs a new task; CleanerClickListener is what keeps calls from
     * overlapping.
     */
    protected final void startCleanup() {
        CleanupTask task = new CleanupTask(this);
        Integer[] params = new Integer[0];
        task.execute(params);
    }
 
    @Override
    protected final void onAttachedToWindow() {
        // Used memory is total minus available; for example total 4000 MB and available 1000 MB
        // give used 3000 MB.
        long totalMemory = CleanupWidgetHelper.getTotalMemory();
        long usedMemory = totalMemory - CleanupWidgetHelper.getAvailableMemory(this.context);
        String usedMemoryStr = MemoryFormatter.formatSize(usedMemory);
        String freeMemoryStr = MemoryFormatter.formatSize(CleanupWidgetHelper.getAvailableMemory(this.context));
        if (usedMemText != null) {
            usedMemText.setText(this.context.getString(R.string.cleaner_widget_memory_used, usedMemoryStr));
        }
        if (freeMemText != null) {
            freeMemText.setText(this.context.getString(R.string.cleaner_widget_memory_free, freeMemoryStr));
        }
        if (progressBar != null) {
            // Used over total as a fraction; 3000 / 4000 gives 0.75, shown as progress 75 after
            // rounding 100 × 0.75.
            float per = usedMemory / (float) totalMemory;
            progressBar.setProgress(Math.round(100.0F * per));
            // These two values are the baseline CleanupTask reads in onPreExecute;
            // "RemainMemorySize" holds the used amount, not the free one.
            SharedPreferences pref = this.context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
            pref.edit().putLong("RemainMemorySize", usedMemory).commit();
            pref.edit().putFloat("progress", per).commit();
        }
        super.onAttachedToWindow();
    }
}
