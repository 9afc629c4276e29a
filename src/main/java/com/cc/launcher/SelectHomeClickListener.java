/*
 * Marks the current workspace page as home when its selector view is clicked; a view that is
 * already selected is ignored.
 */
package com.cc.launcher;

import android.view.View;
import android.widget.TextView;

import com.cc.launcher.util.EventLogger;

final class SelectHomeClickListener implements View.OnClickListener {

    private final TextView label;
    final Launcher launcher;
    
    SelectHomeClickListener(Launcher launcher, TextView textView) {
        super();
        this.launcher = launcher;
        label = textView;
    }

    public final void onClick(View view) {
        if (!view.isSelected()) {
            view.setSelected(true);
            // The label is shown only when mCurOverviewEditMode is nonzero.
            if (launcher.mCurOverviewEditMode != 0)
                label.setVisibility(View.VISIBLE);
            launcher.mWorkspace.setCurrentPageAsHome();
            EventLogger.logEvent("EditMode", "SelectHome");
        }
    }
}
