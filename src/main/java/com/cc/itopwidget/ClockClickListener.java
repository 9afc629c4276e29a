/*
 * Opens the clock widget's click intent when the clock is tapped, and does nothing when no intent
 * is set.
 */
package com.cc.itopwidget;

import android.view.View;

final class ClockClickListener implements View.OnClickListener {
    final ClockWidget clock;
    
    ClockClickListener(ClockWidget clock) {
        super();
        this.clock = clock;
    }
    
    @Override
    public final void onClick(View view) {
        if ((this.clock.clickIntent != null)) {
            // Any exception from startActivity, such as no activity matching the intent, is
            // swallowed, so the tap just has no effect.
            try {
                this.clock.getContext().startActivity(this.clock.clickIntent);
            } catch (Exception e) {
            }
        }
    }
}
