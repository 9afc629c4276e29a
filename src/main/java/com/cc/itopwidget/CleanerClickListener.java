/*
 * Starts a memory cleanup when the cleaner widget's fast-clean area is tapped, but not while a
 * cleanup is already running.
 */
package com.cc.itopwidget;

import android.view.View;

final class CleanerClickListener implements View.OnClickListener {
    final CleanerWidget widget;
    
    CleanerClickListener(CleanerWidget widget) {
        super();
        this.widget = widget;
    }
    
    @Override
    public final void onClick(View view) {
        // CleanupTask sets isCleaning in onPreExecute and clears it in onPostExecute, so taps
        // during a run are ignored.
        if (!this.widget.isCleaning) {
            this.widget.startCleanup();
        }
    }
}
